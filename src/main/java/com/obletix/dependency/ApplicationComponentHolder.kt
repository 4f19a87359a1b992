package com.obletix.dependency

/**
 * The application keeps the one component that every activity, service and screen reads from.
 */
interface ApplicationComponentHolder {
    val component: ApplicationComponent
}
