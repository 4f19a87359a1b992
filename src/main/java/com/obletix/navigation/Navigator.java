/*
 * Combines the home, product, barcode and payment navigators with route stack operations, fixed
 * and web pages, media capture and preview screens, and refresh, so one object serves every
 * navigation call.
 */
package com.obletix.navigation;

import com.obletix.activity.UserActivity;
import com.obletix.navigation.data.Route;
import com.obletix.navigation.data.TransitionAnimation;
import com.obletix.navigation.feature.BarcodeNavigator;
import com.obletix.navigation.feature.HomeNavigator;
import com.obletix.navigation.feature.PaymentNavigator;
import com.obletix.navigation.feature.ProductNavigator;
import com.obletix.survey.SurveyTransaction;

import java.util.List;

public interface Navigator extends HomeNavigator, ProductNavigator, BarcodeNavigator, PaymentNavigator {

    void init();

    /**
     * Takes a Destination, the type NavigationParser builds from a Url, so a parsed link can be
     * passed straight in.
     */
    void start(Destination destination);

    void push(Route route);

    void replace(Route route);

    void set(List<Route> routes, TransitionAnimation animation);

    boolean pop();

    void goToTermsAndConditions();

    void goToPrivacyPolicy();

    void goToFeedbackScreen();

    void goToFeedbackByEmail();

    void goToWeb(String url);

    void getPhoneCountry(long requestId);

    /**
     * Only the in-app camera and edit variants take a MediaScreenConfig; the external camera and
     * gallery requests take just the id.
     */
    void getCameraImage(long id, MediaScreenConfig config);

    void getCameraVideo(long id, MediaScreenConfig config);

    void getExternalCameraImage(long id);

    void getExternalCameraVideo(long id);

    void getGalleryImage(long id);

    void getGalleryVideo(long id);

    void editCameraImage(long id, String source, MediaScreenConfig config);

    void editCameraVideo(long id, String source, MediaScreenConfig config);

    void goToChartPreview(String chart);

    void goToImagePreview(String image);

    void goToVideoPreview(String video);

    void goToUserActivity(UserActivity activity);

    void goToSurveyTransaction(SurveyTransaction id);

    void refresh();

}
