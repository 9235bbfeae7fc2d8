/*
 * Fixes a profile name and two feature flags once, at construction: init sets name to STEF and
 * picks the flag pair from a when over that same constant. Because STEF is a compile-time
 * constant, the STEF branch is the one that runs, leaving facebook and onboarding both false.
 */
package co.seldarel.squadr.models

import co.seldarel.squadr.di.scope.AppScope

@AppScope
class ChallengeProfile {

    /**
     * Default only; init replaces it with STEF.
     */
    var name = "Squad"
    var facebook = false
    var onboarding = false

    companion object {
        const val B2V = "Alderbrook"
        const val HANES = "Northwind"
        const val ECONOCOM = "Contoso"
        const val SQUAD_RUNNER = "Pacewise"
        const val MY_SQUAD_RUNNER = "PacewisePlus"
        const val STEF = "Fabrikam"
    }

    init{
        name = STEF
        // Branches compare string values, so literal labels such as "Greenvale" match the same way
        // as the named constants.
        when(STEF){
            B2V -> {
                facebook = false
                onboarding = false
            }

            "Greenvale" -> {
                facebook = false
                onboarding = false
            }


            HANES -> {
                facebook = false
                onboarding = false
            }

            ECONOCOM -> {
                facebook = false
                onboarding = false
            }

            SQUAD_RUNNER -> {
                facebook = true
                onboarding = true
            }

            MY_SQUAD_RUNNER -> {
                facebook = false
                onboarding = true
            }

            STEF -> {
                facebook = false
                onboarding = false
            }
            "Lumenor" -> {
                facebook = false
                onboarding = false
            }
            "Tradecircle" -> {
                facebook = false
                onboarding = false
            }
        }
    }

}
