/*
 * Gathers fifteen component interfaces and twenty-five properties of its own into one type, so
 * code running in an activity asks this single interface for everything it uses.
 * GoogleActivityComponent adds MainActivityInjector on top of it.
 */
package com.obletix.dependency

import android.content.ContentResolver
import com.obletix.analytics.Analytics
import com.obletix.auth.AuthTokenService
import com.obletix.broadcast.BroadcastPool
import com.obletix.config.ApiConfig
import com.obletix.config.ApplicationConfig
import com.obletix.config.CameraConfig
import com.obletix.config.PackageConfig
import com.obletix.data.DataProvider
import com.obletix.dependency.component.ApiComponent
import com.obletix.dependency.component.AppReviewComponent
import com.obletix.dependency.component.CompressionComponent
import com.obletix.dependency.component.ConfigComponent
import com.obletix.dependency.component.DatabaseComponent
import com.obletix.dependency.component.FeedbackComponent
import com.obletix.dependency.component.MaintenanceComponent
import com.obletix.dependency.component.NotificationComponent
import com.obletix.dependency.component.PermissionComponent
import com.obletix.dependency.component.PreferencesComponent
import com.obletix.dependency.component.RepositoryComponent
import com.obletix.dependency.component.StorageComponent
import com.obletix.dependency.component.SupportComponent
import com.obletix.dependency.component.SurveyComponent
import com.obletix.dependency.component.TranslationComponent
import com.obletix.legal.LicenseDetails
import com.obletix.location.LocationService
import com.obletix.log.LogService
import com.obletix.navigation.DynamicLinkParser
import com.obletix.navigation.Navigator
import com.obletix.preferences.feature.FeedPreferences
import com.obletix.remote.RemoteStorage
import com.obletix.rxjava.SchedulerPool
import com.obletix.share.ShareHelper
import com.obletix.sync.SubmissionSyncService
import com.obletix.sync.SyncService
import com.obletix.telephony.PhoneNumberManager
import com.obletix.telephony.SmsReceiver
import com.obletix.token.ApiTokenManager
import com.obletix.ui.ActivityConfiguration
import com.obletix.ui.ActivityInstance
import com.obletix.update.AppUpdate

/**
 * What the screens of one activity are built from: the application's objects plus the activity's
 * own (navigator, configuration, sharing, location, update).
 */
interface ActivityComponent :
    ApiComponent,
    ConfigComponent,
    DatabaseComponent,
    FeedbackComponent,
    RepositoryComponent,
    StorageComponent,
    SurveyComponent,
    AppReviewComponent,
    CompressionComponent,
    MaintenanceComponent,
    NotificationComponent,
    PermissionComponent,
    PreferencesComponent,
    SupportComponent,
    TranslationComponent {
    /**
     * activityConfiguration and activityInstance have no like-named property in
     * ApplicationComponent, and neither do apiTokenManager, appUpdate, locationService, navigator
     * or shareHelper.
     */
    val activityConfiguration: ActivityConfiguration
    val activityInstance: ActivityInstance
    /**
     * Every other property below repeats the name and type of one in ApplicationComponent, so an
     * implementation can pass those straight through from the application's component.
     */
    val analytics: Analytics
    val apiConfig: ApiConfig
    val apiTokenManager: ApiTokenManager
    val appUpdate: AppUpdate
    val applicationConfig: ApplicationConfig
    val authTokenService: AuthTokenService
    val broadcastPool: BroadcastPool
    val cameraConfig: CameraConfig
    /**
     * GoogleApplicationGraph serves its ContentResolver through a plain getter that asks its
     * application module on every read, rather than caching it.
     */
    val contentResolver: ContentResolver
    val dynamicLinkParser: DynamicLinkParser
    val feedPreferences: FeedPreferences
    val licenseDetailsDataProvider: DataProvider<LicenseDetails>
    val locationService: LocationService
    val logService: LogService
    val navigator: Navigator
    val packageConfig: PackageConfig
    val phoneNumberManager: PhoneNumberManager
    val remoteStorage: RemoteStorage
    val schedulerPool: SchedulerPool
    val shareHelper: ShareHelper
    val smsReceiver: SmsReceiver
    /**
     * Both sync services are exposed. GoogleApplicationGraph builds the media cleanup task inside
     * SyncService around the SubmissionSyncService, so reading syncService also builds
     * submissionSyncService.
     */
    val submissionSyncService: SubmissionSyncService
    val syncService: SyncService
}
