/*
 * Queues kinds of popups and shows at most one at a time on a FragmentManager. enqueue adds a type
 * unless it is already queued or is the one open now. display acts only while currentType is NONE:
 * it removes the oldest queued type and, if that type's data is ready, shows its dialog and
 * records the type in currentType, which blocks further popups. resetAndDisplay clears currentType
 * and tries the next one. Callers set currentQuiz or currentMission before the QUIZ or MISSION
 * entry is displayed.
 */
package co.seldarel.squadr.accessmodels

import android.support.v4.app.FragmentManager
import co.seldarel.squadr.di.scope.ActivityScope
import co.seldarel.squadr.models.missions.Mission
import co.seldarel.squadr.models.quizz.QuizzRunner
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.presenters.TeamManagementPopUpPresenter.ACTION
import co.seldarel.squadr.tools.AppUtils
import co.seldarel.squadr.tools.PreferenceStore
import co.seldarel.squadr.views.popups.QuizMissionPopupDialog
import co.seldarel.squadr.views.popups.TeamManagementPopUpFragment
import java.util.Stack

/**
 * Cycle through popups display
 */

@ActivityScope
class PopupManager(private val loggedUserProvider: LoggedUserProvider,
                   private val preferences: PreferenceStore) {
    var currentQuiz : QuizzRunner? = null
    var currentMission: Mission? = null
    /**
     * Although this is a Stack, display reads it with removeAt(0), so entries leave in the order
     * they were added. For example, enqueue(QUIZ) then enqueue(MISSION) shows QUIZ first.
     */
    private val pendingPopups = Stack<TYPE>()
    /**
     * NONE means no popup is open. Any other value makes display do nothing until resetAndDisplay
     * clears it.
     */
    private var currentType = TYPE.NONE

    fun display(manager: FragmentManager?) {
        if (currentType == TYPE.NONE) {
            if (pendingPopups.size > 0) {
                // The entry is removed before its data is checked. If the user or the quiz/mission
                // is null, the entry is dropped rather than retried, currentType stays NONE, and
                // nothing else is shown in this call.
                val popupType = pendingPopups.removeAt(0)
                when(popupType) {
                    // GOOGLE_FIT is removed from the queue but shows nothing and leaves
                    // currentType at NONE.
                    TYPE.GOOGLE_FIT -> return
                    TYPE.QUIZ -> {
                        val user = loggedUserProvider.user
                        if (user!= null && currentQuiz != null) {
                            // With a null manager no dialog appears, yet currentType is still set
                            // on the next line, so the queue stays blocked until resetAndDisplay.
                            manager?.let { QuizMissionPopupDialog.newInstance(TYPE.QUIZ.value).show(manager,"") }
                            currentType = TYPE.QUIZ
                        }
                    }
                    TYPE.MISSION -> {
                        val user = loggedUserProvider.user
                        if (user!= null && currentMission != null) {
                            manager?.let { QuizMissionPopupDialog.newInstance(TYPE.MISSION.value).show(manager,"") }
                            currentType = TYPE.MISSION
                        }
                    }
                    TYPE.SQUAD_MANAGEMENT -> {
                        // currentType becomes SQUAD_MANAGEMENT whenever a user exists. This also
                        // happens when the action matches neither code, or when the squad or
                        // manager is null and nothing is shown.
                        loggedUserProvider.user?.let { user ->
                            if (user.squadManagementAction == ACTION.CREATE_SUCCESS.code) {
                                AppUtils.applyIfBothNotNull(user.squad,manager, { squad, frgMnger ->
                                    TeamManagementPopUpFragment.newInstanceWithSquad( ACTION.CREATE_SUCCESS,
                                            squad.squadName, squad.imageId).show(frgMnger,"")
                                })
                            }
                            else if (user.squadManagementAction == ACTION.JOIN_SUCCESS_FROM_SIGN_UP.code) {
                                AppUtils.applyIfBothNotNull(user.squad,manager, { squad, frgMnger ->
                                    TeamManagementPopUpFragment.newInstanceWithSquad( ACTION.JOIN_SUCCESS_FROM_SIGN_UP,
                                            squad.squadName, squad.imageId).show(frgMnger,"")
                                })
                            }
                            currentType = TYPE.SQUAD_MANAGEMENT
                        }
                    }
                    else -> {
                        // Nothing to display
                    }
                }
            }
        }
    }

    fun resetAndDisplay(manager: FragmentManager?) {
        // Clearing first is what lets display pass its NONE check, even when a popup was recorded
        // as open.
        currentType = TYPE.NONE
        display(manager)
    }

    fun enqueue(type: TYPE) {
       // Re-enqueueing a queued type or the currently open type is ignored. A type that was
       // dropped or already shown can be queued again later.
       if (!pendingPopups.contains(type) && type != currentType) pendingPopups.add(type)
    }

    /**
     * value is what QuizMissionPopupDialog.newInstance receives to tell a quiz popup from a
     * mission popup.
     */
    enum class TYPE(val value: Int){NONE(0), GOOGLE_FIT(1), QUIZ(2), MISSION(3), SQUAD_MANAGEMENT(4)}
}
