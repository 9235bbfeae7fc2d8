package co.seldarel.squadr.di.scope

/**
 * Runtime retention keeps this scope annotation readable by reflection while the app runs.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
