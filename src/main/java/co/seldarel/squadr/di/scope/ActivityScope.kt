/*
 * Runtime-retained javax.inject scope annotation for marking activity-lifetime bindings.
 */
package co.seldarel.squadr.di.scope

import javax.inject.Scope

@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
