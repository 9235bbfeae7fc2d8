/*
 * Resolves a data binding layout in two steps: getLayoutId turns a tag string such as
 * "layout/fragment_login_0" into an R.layout id, and the single-view getDataBinder turns that id
 * plus a root view into a binding object by calling one binding class's static bind(view,
 * component). The two switches share no state and meet only through the int id, so both must read
 * the same R class. Failures return quietly instead of throwing: an unknown or null tag gives 0,
 * and an id with no case gives null. The multi-view getDataBinder and convertBrIdToString return
 * null for every input.
 */
package android.databinding;

import android.view.View;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.databinding.AchievementItemBinding;
import co.seldarel.squadr.databinding.StatisticsAchievementItemBinding;
import co.seldarel.squadr.databinding.ActivityChallengeEndBinding;
import co.seldarel.squadr.databinding.ActivityContainerBinding;
import co.seldarel.squadr.databinding.ActivityRunBinding;
import co.seldarel.squadr.databinding.AlertYesNoBinding;
import co.seldarel.squadr.databinding.CentralBinding;
import co.seldarel.squadr.databinding.ChallengeSponsoBinding;
import co.seldarel.squadr.databinding.ChatBinding;
import co.seldarel.squadr.databinding.ChatBubbleCenterBinding;
import co.seldarel.squadr.databinding.ChatBubbleLeftBinding;
import co.seldarel.squadr.databinding.ChatBubbleLeftInviteUserBinding;
import co.seldarel.squadr.databinding.ChatBubbleLeftPhotoBinding;
import co.seldarel.squadr.databinding.ChatBubbleRightBinding;
import co.seldarel.squadr.databinding.ChatBubbleRightInviteUserBinding;
import co.seldarel.squadr.databinding.ChatBubbleTeamManagementBinding;
import co.seldarel.squadr.databinding.ChatContainerBinding;
import co.seldarel.squadr.databinding.ChatConversationBinding;
import co.seldarel.squadr.databinding.ChatItemBinding;
import co.seldarel.squadr.databinding.ChatSquadBinding;
import co.seldarel.squadr.databinding.ConnectAppBinding;
import co.seldarel.squadr.databinding.CguBinding;
import co.seldarel.squadr.databinding.FragmentActivityBinding;
import co.seldarel.squadr.databinding.FragmentConnectAppInfoBinding;
import co.seldarel.squadr.databinding.FragmentConnectAppListBinding;
import co.seldarel.squadr.databinding.FragmentConnectAppSynchroBinding;
import co.seldarel.squadr.databinding.FragmentFirstTimeSignBinding;
import co.seldarel.squadr.databinding.FragmentHelpBaseBinding;
import co.seldarel.squadr.databinding.FragmentHomeContainerBinding;
import co.seldarel.squadr.databinding.FragmentLeagueBinding;
import co.seldarel.squadr.databinding.FragmentLoginBinding;
import co.seldarel.squadr.databinding.FragmentMedalsDistributionBinding;
import co.seldarel.squadr.databinding.FragmentOnboardingBinding;
import co.seldarel.squadr.databinding.FragmentOtherUserBinding;
import co.seldarel.squadr.databinding.FragmentPopUpBasicBinding;
import co.seldarel.squadr.databinding.FragmentPopUpBoostInfoBinding;
import co.seldarel.squadr.databinding.FragmentPopUpChangeAppliBinding;
import co.seldarel.squadr.databinding.FragmentPopUpEditTextSettingsBinding;
import co.seldarel.squadr.databinding.FragmentPopUpImageChooserBinding;
import co.seldarel.squadr.databinding.FragmentPopUpLoginEndomondoBinding;
import co.seldarel.squadr.databinding.FragmentPopUpMissionBinding;
import co.seldarel.squadr.databinding.FragmentPopUpNewAlertBinding;
import co.seldarel.squadr.databinding.FragmentPopUpOkDialogBinding;
import co.seldarel.squadr.databinding.FragmentPopUpPickerSettingsBinding;
import co.seldarel.squadr.databinding.FragmentPopUpQuizzBinding;
import co.seldarel.squadr.databinding.FragmentPopUpSignUpStepPasscodeBinding;
import co.seldarel.squadr.databinding.FragmentPopUpTeamManagementBinding;
import co.seldarel.squadr.databinding.FragmentRunContainerBinding;
import co.seldarel.squadr.databinding.FragmentRunEndBinding;
import co.seldarel.squadr.databinding.FragmentRunPreviewBinding;
import co.seldarel.squadr.databinding.FragmentSearchBinding;
import co.seldarel.squadr.databinding.FragmentSettingsAboutUsBinding;
import co.seldarel.squadr.databinding.FragmentSettingsAllHelpBinding;
import co.seldarel.squadr.databinding.FragmentSettingsBinding;
import co.seldarel.squadr.databinding.FragmentSettingsContainerBinding;
import co.seldarel.squadr.databinding.FragmentSettingsProfileBinding;
import co.seldarel.squadr.databinding.FragmentSettingsProfileDetailsBinding;
import co.seldarel.squadr.databinding.FragmentSignUpCreateSquadBinding;
import co.seldarel.squadr.databinding.FragmentSignUpFreeTrialBinding;
import co.seldarel.squadr.databinding.FragmentSignUpPasscodeBinding;
import co.seldarel.squadr.databinding.SquadStatisticsFragmentBinding;
import co.seldarel.squadr.databinding.HomeMeFragmentBinding;
import co.seldarel.squadr.databinding.ImageOnlyFragmentBinding;
import co.seldarel.squadr.databinding.ItemChildLeaderboardRankBinding;
import co.seldarel.squadr.databinding.ItemChildLeaderboardRankLeagueBinding;
import co.seldarel.squadr.databinding.ItemHelpBaseBinding;
import co.seldarel.squadr.databinding.ItemMedalAmountBinding;
import co.seldarel.squadr.databinding.ItemOnboardingBinding;
import co.seldarel.squadr.databinding.ItemRunnerThumbnailBinding;
import co.seldarel.squadr.databinding.ItemSearchBinding;
import co.seldarel.squadr.databinding.ItemSectionLeaderboardBinding;
import co.seldarel.squadr.databinding.ItemSignUpSquadsBinding;
import co.seldarel.squadr.databinding.ItemSquadAddMemberBinding;
import co.seldarel.squadr.databinding.ItemSquadMembersBinding;
import co.seldarel.squadr.databinding.ItemTrackerBinding;
import co.seldarel.squadr.databinding.ItemUserBoostBinding;
import co.seldarel.squadr.databinding.LayoutHelpChatBinding;
import co.seldarel.squadr.databinding.LayoutHelpHomeBinding;
import co.seldarel.squadr.databinding.LayoutHelpImageBinding;
import co.seldarel.squadr.databinding.LayoutHelpLeagueBinding;
import co.seldarel.squadr.databinding.LayoutHelpRunnerBinding;
import co.seldarel.squadr.databinding.LayoutHelpSettingsBinding;
import co.seldarel.squadr.databinding.LayoutHelpSquadBinding;
import co.seldarel.squadr.databinding.PopupDiskFreeBinding;
import co.seldarel.squadr.databinding.RunsItemBinding;
import co.seldarel.squadr.databinding.SettingsSquadBinding;
import co.seldarel.squadr.databinding.SignInBinding;
import co.seldarel.squadr.databinding.SignUpCguBinding;
import co.seldarel.squadr.databinding.SignUpPhotoFragmentBinding;
import co.seldarel.squadr.databinding.SignUpProfileFragmentBinding;
import co.seldarel.squadr.databinding.SignUpSquadFragmentBinding;
import co.seldarel.squadr.databinding.SignUpSquadSelectionFragmentBinding;
import co.seldarel.squadr.databinding.SplashscreenBinding;
import co.seldarel.squadr.databinding.SquadStatisticsDistributionFragmentBinding;
import co.seldarel.squadr.databinding.SquadStatisticsProgressionBinding;
import co.seldarel.squadr.databinding.SquadStatisticsRecordsBinding;
import co.seldarel.squadr.databinding.StatisticsBinding;
import co.seldarel.squadr.databinding.StatisticsDetailsBinding;
import co.seldarel.squadr.databinding.StatisticsDetailsStatisticsBinding;
import co.seldarel.squadr.databinding.StatisticsDetailsMapBinding;
import co.seldarel.squadr.databinding.StatisticsDetailsPointsBinding;
import co.seldarel.squadr.databinding.StatisticsDetailsShareRunBinding;
import co.seldarel.squadr.databinding.StatisticsDistributionItemBinding;
import co.seldarel.squadr.databinding.StatisticsProgressionBinding;
import co.seldarel.squadr.databinding.StatisticsRecordsBinding;
import co.seldarel.squadr.databinding.StatisticsRunsBinding;
import co.seldarel.squadr.databinding.TeamFragmentBinding;

/**
 * Lookup tables for the generated layout bindings: layout resource id to binding object, and
 * layout tag to layout resource id. The two switches have to stay in step. A tag that resolves to
 * an id with no case in the bind switch ends in a null binding. A binding case whose tag is absent
 * can't be reached through getLayoutId(String).
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * A static final int set to a literal is a compile-time constant, so any code that reads it gets
   * the value 16 built in when that code is compiled, and changing it means recompiling those
   * readers as well.
   */
  static final int TARGET_MIN_SDK = 16;

  /**
   * The class has no instance fields, so every result depends only on the arguments of each call,
   * and one instance can serve any number of lookups.
   */
  public DataBinderMapperImpl() {
  }

  // Binds the view to the generated binding class of the given layout; null for unknown layouts.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Case labels must be compile-time constants, so this switch compiles only while the R.layout
    // fields are final. Two layouts with the same id value would be a duplicate label and fail to
    // compile. Order of the cases has no effect on the result.
    switch(layoutId) {
      // Each case passes the same view and bindingComponent straight to one class's static bind
      // and returns that result unchanged. This method adds no check of its own on either
      // argument.
      case R.layout.activity_challenge_end: return ActivityChallengeEndBinding.bind(view, bindingComponent);
      // Worked path: getLayoutId("layout/activity_run_0") returns R.layout.activity_run, and
      // passing that id here with the inflated root view reaches this case and yields an
      // ActivityRunBinding.
      case R.layout.activity_run: return ActivityRunBinding.bind(view, bindingComponent);
      // Binding class names don't always follow the layout name here (activity_splashscreen goes
      // to SplashscreenBinding), so the target class has to be read from this table, not derived
      // from the file name.
      case R.layout.activity_splashscreen: return SplashscreenBinding.bind(view, bindingComponent);
      // fragment_activity and fragment_activity_container are separate ids. The switch compares
      // whole int values, so a layout whose name only shares a prefix with this one never reaches
      // this case.
      case R.layout.fragment_activity: return FragmentActivityBinding.bind(view, bindingComponent);
      // fragment_activity_container binds to ActivityContainerBinding, while fragment_activity
      // just above binds to FragmentActivityBinding. Swapping the two would hand callers a binding
      // whose fields don't match the inflated views.
      case R.layout.fragment_activity_container: return ActivityContainerBinding.bind(view, bindingComponent);
      // Several fragment layouts bind to classes that drop the Fragment prefix (AlertYesNoBinding,
      // CentralBinding, CguBinding, ChallengeSponsoBinding, ChatBinding), while others keep it. No
      // single naming rule leads from a layout name to its class, so each pairing has to be kept
      // as written.
      case R.layout.fragment_alert_yes_no: return AlertYesNoBinding.bind(view, bindingComponent);
      case R.layout.fragment_central: return CentralBinding.bind(view, bindingComponent);
      case R.layout.fragment_cgu: return CguBinding.bind(view, bindingComponent);
      case R.layout.fragment_challenge_sponso: return ChallengeSponsoBinding.bind(view, bindingComponent);
      case R.layout.fragment_chat: return ChatBinding.bind(view, bindingComponent);
      case R.layout.fragment_chat_container: return ChatContainerBinding.bind(view, bindingComponent);
      // The _private part of the layout name is absent from the class name. The object returned
      // for this id is a ChatConversationBinding.
      case R.layout.fragment_chat_conversation_private: return ChatConversationBinding.bind(view, bindingComponent);
      // fragment_connect_app binds to ConnectAppBinding with no Fragment prefix, while the _info,
      // _list and _synchro layouts right after it keep the prefix in their class names.
      case R.layout.fragment_connect_app: return ConnectAppBinding.bind(view, bindingComponent);
      case R.layout.fragment_connect_app_info: return FragmentConnectAppInfoBinding.bind(view, bindingComponent);
      case R.layout.fragment_connect_app_list: return FragmentConnectAppListBinding.bind(view, bindingComponent);
      case R.layout.fragment_connect_app_synchro: return FragmentConnectAppSynchroBinding.bind(view, bindingComponent);
      case R.layout.fragment_first_time_sign: return FragmentFirstTimeSignBinding.bind(view, bindingComponent);
      case R.layout.fragment_help_base: return FragmentHelpBaseBinding.bind(view, bindingComponent);
      case R.layout.fragment_home_container: return FragmentHomeContainerBinding.bind(view, bindingComponent);
      // HomeMeFragmentBinding and ImageOnlyFragmentBinding put Fragment at the end of the class
      // name, unlike FragmentLeagueBinding and FragmentLoginBinding just below. This is another
      // case where the class can't be built from the layout name by one rule.
      case R.layout.fragment_home_me: return HomeMeFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_image_only: return ImageOnlyFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_league: return FragmentLeagueBinding.bind(view, bindingComponent);
      case R.layout.fragment_login: return FragmentLoginBinding.bind(view, bindingComponent);
      case R.layout.fragment_medals_distribution: return FragmentMedalsDistributionBinding.bind(view, bindingComponent);
      case R.layout.fragment_onboarding: return FragmentOnboardingBinding.bind(view, bindingComponent);
      case R.layout.fragment_other_user: return FragmentOtherUserBinding.bind(view, bindingComponent);
      // Every fragment_pop_up_ case keeps the full layout name in its class name behind a Fragment
      // prefix. For example, fragment_pop_up_quizz gives FragmentPopUpQuizzBinding, with the
      // double z carried over.
      case R.layout.fragment_pop_up_basic: return FragmentPopUpBasicBinding.bind(view, bindingComponent);
      case R.layout.fragment_pop_up_boost_info: return FragmentPopUpBoostInfoBinding.bind(view, bindingComponent);
      case R.layout.fragment_pop_up_change_appli: return FragmentPopUpChangeAppliBinding.bind(view, bindingComponent);
      case R.layout.fragment_pop_up_edit_text_settings: return FragmentPopUpEditTextSettingsBinding.bind(view, bindingComponent);
      case R.layout.fragment_pop_up_image_chooser: return FragmentPopUpImageChooserBinding.bind(view, bindingComponent);
      case R.layout.fragment_pop_up_login_endomondo: return FragmentPopUpLoginEndomondoBinding.bind(view, bindingComponent);
      case R.layout.fragment_pop_up_mission: return FragmentPopUpMissionBinding.bind(view, bindingComponent);
      case R.layout.fragment_pop_up_new_alert: return FragmentPopUpNewAlertBinding.bind(view, bindingComponent);
      case R.layout.fragment_pop_up_ok_dialog: return FragmentPopUpOkDialogBinding.bind(view, bindingComponent);
      case R.layout.fragment_pop_up_picker_settings: return FragmentPopUpPickerSettingsBinding.bind(view, bindingComponent);
      case R.layout.fragment_pop_up_quizz: return FragmentPopUpQuizzBinding.bind(view, bindingComponent);
      case R.layout.fragment_pop_up_sign_up_step_passcode: return FragmentPopUpSignUpStepPasscodeBinding.bind(view, bindingComponent);
      case R.layout.fragment_pop_up_team_management: return FragmentPopUpTeamManagementBinding.bind(view, bindingComponent);
      case R.layout.fragment_run_container: return FragmentRunContainerBinding.bind(view, bindingComponent);
      case R.layout.fragment_run_end: return FragmentRunEndBinding.bind(view, bindingComponent);
      case R.layout.fragment_run_preview: return FragmentRunPreviewBinding.bind(view, bindingComponent);
      case R.layout.fragment_search: return FragmentSearchBinding.bind(view, bindingComponent);
      // Every settings layout from here through fragment_settings_profile_details keeps the
      // Fragment prefix, and each has its own id, so fragment_settings never matches
      // fragment_settings_profile.
      case R.layout.fragment_settings: return FragmentSettingsBinding.bind(view, bindingComponent);
      case R.layout.fragment_settings_about_us: return FragmentSettingsAboutUsBinding.bind(view, bindingComponent);
      case R.layout.fragment_settings_all_help: return FragmentSettingsAllHelpBinding.bind(view, bindingComponent);
      case R.layout.fragment_settings_container: return FragmentSettingsContainerBinding.bind(view, bindingComponent);
      case R.layout.fragment_settings_profile: return FragmentSettingsProfileBinding.bind(view, bindingComponent);
      case R.layout.fragment_settings_profile_details: return FragmentSettingsProfileDetailsBinding.bind(view, bindingComponent);
      // This is the only settings layout in the table whose class drops the Fragment prefix.
      // Renaming SettingsSquadBinding means this case must change with it.
      case R.layout.fragment_settings_squad: return SettingsSquadBinding.bind(view, bindingComponent);
      case R.layout.fragment_sign_in: return SignInBinding.bind(view, bindingComponent);
      // fragment_sign_up_cgu gives SignUpCguBinding, and fragment_cgu further up gives CguBinding.
      // These are two ids bound to two different classes.
      case R.layout.fragment_sign_up_cgu: return SignUpCguBinding.bind(view, bindingComponent);
      // The sign-up layouts follow two schemes. create_squad, free_trial and passcode keep the
      // Fragment prefix, while photo, profile, squad and squad_selection move Fragment to the end,
      // as in SignUpPhotoFragmentBinding.
      case R.layout.fragment_sign_up_create_squad: return FragmentSignUpCreateSquadBinding.bind(view, bindingComponent);
      case R.layout.fragment_sign_up_free_trial: return FragmentSignUpFreeTrialBinding.bind(view, bindingComponent);
      case R.layout.fragment_sign_up_passcode: return FragmentSignUpPasscodeBinding.bind(view, bindingComponent);
      case R.layout.fragment_sign_up_photo: return SignUpPhotoFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_sign_up_profile: return SignUpProfileFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_sign_up_squad: return SignUpSquadFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_sign_up_squad_selection: return SignUpSquadSelectionFragmentBinding.bind(view, bindingComponent);
      // The squad statistics layouts use four differently shaped class names:
      // SquadStatisticsFragmentBinding, SquadStatisticsDistributionFragmentBinding,
      // SquadStatisticsProgressionBinding and SquadStatisticsRecordsBinding. Each must stay paired
      // with its own layout id.
      case R.layout.fragment_squad_statistics: return SquadStatisticsFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_squad_statistics_distribution: return SquadStatisticsDistributionFragmentBinding.bind(view, bindingComponent);
      case R.layout.fragment_squad_statistics_progression: return SquadStatisticsProgressionBinding.bind(view, bindingComponent);
      case R.layout.fragment_squad_statistics_records: return SquadStatisticsRecordsBinding.bind(view, bindingComponent);
      // fragment_statistics and all the fragment_statistics_ layouts after it drop the Fragment
      // prefix, from StatisticsBinding through StatisticsRunsBinding.
      case R.layout.fragment_statistics: return StatisticsBinding.bind(view, bindingComponent);
      // This and the fragment_statistics_details_statistics case below use two distinct classes,
      // StatisticsDetailsBinding and StatisticsDetailsStatisticsBinding. Each layout must keep its own
      // class.
      case R.layout.fragment_statistics_details: return StatisticsDetailsBinding.bind(view, bindingComponent);
      // The map, points and share_run detail layouts each bind to a StatisticsDetails class named
      // after their suffix.
      case R.layout.fragment_statistics_details_map: return StatisticsDetailsMapBinding.bind(view, bindingComponent);
      case R.layout.fragment_statistics_details_points: return StatisticsDetailsPointsBinding.bind(view, bindingComponent);
      case R.layout.fragment_statistics_details_share_run: return StatisticsDetailsShareRunBinding.bind(view, bindingComponent);
      // fragment_statistics_details_statistics maps to the "2" class, not to
      // StatisticsDetailsBinding, which belongs to fragment_statistics_details.
      case R.layout.fragment_statistics_details_statistics: return StatisticsDetailsStatisticsBinding.bind(view, bindingComponent);
      // StatisticsProgressionBinding and StatisticsRecordsBinding are separate from the
      // SquadStatisticsProgressionBinding and SquadStatisticsRecordsBinding cases above, even
      // though the layout names differ only by squad_.
      case R.layout.fragment_statistics_progression: return StatisticsProgressionBinding.bind(view, bindingComponent);
      case R.layout.fragment_statistics_records: return StatisticsRecordsBinding.bind(view, bindingComponent);
      case R.layout.fragment_statistics_runs: return StatisticsRunsBinding.bind(view, bindingComponent);
      // fragment_team gives TeamFragmentBinding, with Fragment placed at the end.
      case R.layout.fragment_team: return TeamFragmentBinding.bind(view, bindingComponent);
      // item_achivement binds to AchievementItemBinding, and item_statistics_achievement binds to
      // StatisticsAchievementItemBinding. The layout names differ in spelling, and the resource name must
      // be used exactly as it stands.
      case R.layout.item_achivement: return AchievementItemBinding.bind(view, bindingComponent);
      // The item_ layouts split between classes that keep an Item prefix and classes that are
      // renamed outright, such as item_chat to ChatItemBinding.
      case R.layout.item_chat: return ChatItemBinding.bind(view, bindingComponent);
      // The bubble layouts use the words centre, droite and gauche, while the classes use Center,
      // Right and Left. The pairs are droite with Right and gauche with Left. Swapping them would
      // bind one side's layout to the other side's class.
      case R.layout.item_chat_bulle_centre: return ChatBubbleCenterBinding.bind(view, bindingComponent);
      case R.layout.item_chat_bulle_droite: return ChatBubbleRightBinding.bind(view, bindingComponent);
      case R.layout.item_chat_bulle_droite_invite_user: return ChatBubbleRightInviteUserBinding.bind(view, bindingComponent);
      case R.layout.item_chat_bulle_gauche: return ChatBubbleLeftBinding.bind(view, bindingComponent);
      case R.layout.item_chat_bulle_gauche_invite_user: return ChatBubbleLeftInviteUserBinding.bind(view, bindingComponent);
      // In this table the photo bubble exists only as a gauche layout, bound to
      // ChatBubbleLeftPhotoBinding.
      case R.layout.item_chat_bulle_gauche_photo: return ChatBubbleLeftPhotoBinding.bind(view, bindingComponent);
      case R.layout.item_chat_bulle_team_management: return ChatBubbleTeamManagementBinding.bind(view, bindingComponent);
      case R.layout.item_chat_squad: return ChatSquadBinding.bind(view, bindingComponent);
      // item_child_leaderboard_rank and item_child_leaderboard_rank_league are distinct ids with
      // distinct classes. The league case is not a fallback for the plain one.
      case R.layout.item_child_leaderboard_rank: return ItemChildLeaderboardRankBinding.bind(view, bindingComponent);
      case R.layout.item_child_leaderboard_rank_league: return ItemChildLeaderboardRankLeagueBinding.bind(view, bindingComponent);
      case R.layout.item_help_base: return ItemHelpBaseBinding.bind(view, bindingComponent);
      case R.layout.item_medal_amount: return ItemMedalAmountBinding.bind(view, bindingComponent);
      case R.layout.item_onboarding: return ItemOnboardingBinding.bind(view, bindingComponent);
      case R.layout.item_runner_thumbnail: return ItemRunnerThumbnailBinding.bind(view, bindingComponent);
      case R.layout.item_search: return ItemSearchBinding.bind(view, bindingComponent);
      case R.layout.item_section_leaderboard: return ItemSectionLeaderboardBinding.bind(view, bindingComponent);
      case R.layout.item_sign_up_squads: return ItemSignUpSquadsBinding.bind(view, bindingComponent);
      case R.layout.item_squad_add_member: return ItemSquadAddMemberBinding.bind(view, bindingComponent);
      case R.layout.item_squad_members: return ItemSquadMembersBinding.bind(view, bindingComponent);
      // The class name leaves out Squad. This is the only item_ layout here with squad_statistics
      // in its name.
      case R.layout.item_squad_statistics_distribution: return StatisticsDistributionItemBinding.bind(view, bindingComponent);
      // Second achievement binding class. Keep it paired with item_statistics_achievement, not
      // item_achivement.
      case R.layout.item_statistics_achievement: return StatisticsAchievementItemBinding.bind(view, bindingComponent);
      // item_statistics_runs binds to RunsItemBinding, which drops Statistics and moves Item to
      // the end.
      case R.layout.item_statistics_runs: return RunsItemBinding.bind(view, bindingComponent);
      case R.layout.item_tracker: return ItemTrackerBinding.bind(view, bindingComponent);
      case R.layout.item_user_boost: return ItemUserBoostBinding.bind(view, bindingComponent);
      // The seven layout_help_ cases map one to one onto LayoutHelp classes, each keeping the full
      // layout name.
      case R.layout.layout_help_chat: return LayoutHelpChatBinding.bind(view, bindingComponent);
      case R.layout.layout_help_home: return LayoutHelpHomeBinding.bind(view, bindingComponent);
      case R.layout.layout_help_image: return LayoutHelpImageBinding.bind(view, bindingComponent);
      case R.layout.layout_help_league: return LayoutHelpLeagueBinding.bind(view, bindingComponent);
      case R.layout.layout_help_runner: return LayoutHelpRunnerBinding.bind(view, bindingComponent);
      case R.layout.layout_help_settings: return LayoutHelpSettingsBinding.bind(view, bindingComponent);
      case R.layout.layout_help_squad: return LayoutHelpSquadBinding.bind(view, bindingComponent);
      // popup_disk_free is the only layout here with a popup_ prefix instead of fragment_pop_up_,
      // and its class PopupDiskFreeBinding follows that spelling.
      case R.layout.popup_disk_free: return PopupDiskFreeBinding.bind(view, bindingComponent);
    }
    // Reached for any id with no case above, including 0 from a failed tag lookup. Callers must
    // expect null here, not an exception.
    return null;
  }

  /**
   * Variant taking several root views. It returns null for every layout id, including all the ids
   * the single-view method handles, so no binding is ever produced through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // None of the parameters is read, so a null or empty views array behaves exactly like a filled
    // one: each returns null without the array being touched.
    return null;
  }

  // Maps a layout tag to its layout resource id; 0 when the tag is null or unknown.
  @Override
  public int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException, so the null tag has to be turned into
    // 0 before the switch is reached.
    if (tag == null) {
      // Worked path: getLayoutId(null) returns 0 here, and getDataBinder(component, view, 0) then
      // falls past every case, so a null tag gives a null binding without any exception along this
      // path.
      return 0;
    }
    // Matching is exact and case-sensitive on the whole tag. For example,
    // "layout/fragment_login_0" yields R.layout.fragment_login. "layout/fragment_login_1",
    // "fragment_login_0" or "Layout/fragment_login_0" all fall through to 0.
    switch(tag) {
      // Cases are listed in no particular order, and the order has no effect. A repeated tag
      // string would be a duplicate label and fail to compile.
      case "layout/fragment_connect_app_list_0": return R.layout.fragment_connect_app_list;
      // Every tag has the form "layout/" plus the layout file name plus "_0", and each returned
      // constant is the R.layout field named by the middle part. For example,
      // "layout/fragment_first_time_sign_0" gives R.layout.fragment_first_time_sign.
      case "layout/fragment_first_time_sign_0": return R.layout.fragment_first_time_sign;
      case "layout/fragment_chat_container_0": return R.layout.fragment_chat_container;
      case "layout/layout_help_chat_0": return R.layout.layout_help_chat;
      case "layout/fragment_central_0": return R.layout.fragment_central;
      case "layout/fragment_settings_about_us_0": return R.layout.fragment_settings_about_us;
      // The tag carries the layout file name, not the binding class name. fragment_settings_squad
      // resolves here and then binds to SettingsSquadBinding.
      case "layout/fragment_settings_squad_0": return R.layout.fragment_settings_squad;
      case "layout/fragment_settings_container_0": return R.layout.fragment_settings_container;
      case "layout/layout_help_home_0": return R.layout.layout_help_home;
      case "layout/fragment_run_end_0": return R.layout.fragment_run_end;
      case "layout/item_chat_0": return R.layout.item_chat;
      case "layout/fragment_sign_up_squad_selection_0": return R.layout.fragment_sign_up_squad_selection;
      case "layout/item_squad_statistics_distribution_0": return R.layout.item_squad_statistics_distribution;
      case "layout/fragment_search_0": return R.layout.fragment_search;
      // Tags for activity_, fragment_, item_ and layout_help_ layouts all sit in this one switch.
      // The text after "layout/" is simply part of the exact string being compared, with no
      // separate prefix handling.
      case "layout/activity_run_0": return R.layout.activity_run;
      case "layout/fragment_connect_app_synchro_0": return R.layout.fragment_connect_app_synchro;
      case "layout/item_chat_bulle_team_management_0": return R.layout.item_chat_bulle_team_management;
      // Resolves to the layout whose binding is StatisticsDetailsStatisticsBinding. Keep it distinct
      // from "layout/fragment_statistics_details_0" below.
      case "layout/fragment_statistics_details_statistics_0": return R.layout.fragment_statistics_details_statistics;
      case "layout/fragment_run_preview_0": return R.layout.fragment_run_preview;
      case "layout/fragment_pop_up_new_alert_0": return R.layout.fragment_pop_up_new_alert;
      case "layout/fragment_chat_0": return R.layout.fragment_chat;
      // "layout/fragment_onboarding_0" and "layout/item_onboarding_0" further down are separate
      // tags that resolve to separate ids.
      case "layout/fragment_onboarding_0": return R.layout.fragment_onboarding;
      case "layout/fragment_pop_up_ok_dialog_0": return R.layout.fragment_pop_up_ok_dialog;
      case "layout/item_squad_members_0": return R.layout.item_squad_members;
      case "layout/fragment_activity_0": return R.layout.fragment_activity;
      case "layout/item_runner_thumbnail_0": return R.layout.item_runner_thumbnail;
      case "layout/fragment_sign_up_photo_0": return R.layout.fragment_sign_up_photo;
      case "layout/layout_help_image_0": return R.layout.layout_help_image;
      case "layout/fragment_pop_up_team_management_0": return R.layout.fragment_pop_up_team_management;
      case "layout/activity_splashscreen_0": return R.layout.activity_splashscreen;
      case "layout/fragment_statistics_records_0": return R.layout.fragment_statistics_records;
      case "layout/item_onboarding_0": return R.layout.item_onboarding;
      case "layout/fragment_login_0": return R.layout.fragment_login;
      case "layout/fragment_league_0": return R.layout.fragment_league;
      // The bubble tags keep the layout words gauche, droite and centre. A tag built from the
      // class words, such as "layout/item_chat_bubble_left_0", falls through to 0.
      case "layout/item_chat_bulle_gauche_0": return R.layout.item_chat_bulle_gauche;
      case "layout/fragment_pop_up_image_chooser_0": return R.layout.fragment_pop_up_image_chooser;
      case "layout/item_statistics_runs_0": return R.layout.item_statistics_runs;
      case "layout/fragment_sign_up_profile_0": return R.layout.fragment_sign_up_profile;
      case "layout/layout_help_runner_0": return R.layout.layout_help_runner;
      case "layout/fragment_pop_up_mission_0": return R.layout.fragment_pop_up_mission;
      case "layout/fragment_team_0": return R.layout.fragment_team;
      case "layout/fragment_statistics_0": return R.layout.fragment_statistics;
      case "layout/fragment_medals_distribution_0": return R.layout.fragment_medals_distribution;
      case "layout/layout_help_squad_0": return R.layout.layout_help_squad;
      case "layout/fragment_cgu_0": return R.layout.fragment_cgu;
      case "layout/item_medal_amount_0": return R.layout.item_medal_amount;
      case "layout/fragment_run_container_0": return R.layout.fragment_run_container;
      case "layout/layout_help_settings_0": return R.layout.layout_help_settings;
      case "layout/fragment_sign_in_0": return R.layout.fragment_sign_in;
      case "layout/item_chat_bulle_centre_0": return R.layout.item_chat_bulle_centre;
      // This tag and "layout/fragment_activity_0" differ only by _container. Since the switch
      // compares whole strings, neither can be reached through the other.
      case "layout/fragment_activity_container_0": return R.layout.fragment_activity_container;
      case "layout/fragment_sign_up_cgu_0": return R.layout.fragment_sign_up_cgu;
      case "layout/layout_help_league_0": return R.layout.layout_help_league;
      case "layout/fragment_pop_up_picker_settings_0": return R.layout.fragment_pop_up_picker_settings;
      case "layout/fragment_pop_up_boost_info_0": return R.layout.fragment_pop_up_boost_info;
      case "layout/activity_challenge_end_0": return R.layout.activity_challenge_end;
      case "layout/fragment_home_container_0": return R.layout.fragment_home_container;
      case "layout/fragment_sign_up_passcode_0": return R.layout.fragment_sign_up_passcode;
      // The tag keeps the full layout name fragment_chat_conversation_private, although its
      // binding class is ChatConversationBinding.
      case "layout/fragment_chat_conversation_private_0": return R.layout.fragment_chat_conversation_private;
      case "layout/item_chat_bulle_droite_0": return R.layout.item_chat_bulle_droite;
      // The four squad statistics tags are scattered through this switch. Their positions have no
      // bearing on which one matches, because each case compares the full string.
      case "layout/fragment_squad_statistics_distribution_0": return R.layout.fragment_squad_statistics_distribution;
      case "layout/item_sign_up_squads_0": return R.layout.item_sign_up_squads;
      case "layout/fragment_settings_profile_details_0": return R.layout.fragment_settings_profile_details;
      case "layout/item_tracker_0": return R.layout.item_tracker;
      // The switch uses String equality, so longer tags such as
      // "layout/fragment_statistics_details_map_0" never match this shorter one, and this one
      // never matches them.
      case "layout/fragment_statistics_details_0": return R.layout.fragment_statistics_details;
      case "layout/item_squad_add_member_0": return R.layout.item_squad_add_member;
      // The tag text must equal the layout file name exactly as spelled, item_achivement. Any
      // other spelling returns 0, and the bind step then yields null.
      case "layout/item_achivement_0": return R.layout.item_achivement;
      case "layout/item_search_0": return R.layout.item_search;
      case "layout/fragment_image_only_0": return R.layout.fragment_image_only;
      case "layout/fragment_sign_up_create_squad_0": return R.layout.fragment_sign_up_create_squad;
      case "layout/fragment_statistics_progression_0": return R.layout.fragment_statistics_progression;
      case "layout/fragment_pop_up_login_endomondo_0": return R.layout.fragment_pop_up_login_endomondo;
      case "layout/item_chat_bulle_droite_invite_user_0": return R.layout.item_chat_bulle_droite_invite_user;
      // This is the only tag whose name after "layout/" starts with popup_. The lookup treats it
      // like any other exact string.
      case "layout/popup_disk_free_0": return R.layout.popup_disk_free;
      // fragment_home_me resolves to the layout bound by HomeMeFragmentBinding. The word order of
      // the class name differs from the tag.
      case "layout/fragment_home_me_0": return R.layout.fragment_home_me;
      case "layout/fragment_statistics_details_points_0": return R.layout.fragment_statistics_details_points;
      case "layout/fragment_squad_statistics_records_0": return R.layout.fragment_squad_statistics_records;
      case "layout/item_section_leaderboard_0": return R.layout.item_section_leaderboard;
      case "layout/fragment_other_user_0": return R.layout.fragment_other_user;
      case "layout/fragment_settings_profile_0": return R.layout.fragment_settings_profile;
      case "layout/fragment_pop_up_basic_0": return R.layout.fragment_pop_up_basic;
      case "layout/fragment_statistics_details_map_0": return R.layout.fragment_statistics_details_map;
      case "layout/fragment_settings_0": return R.layout.fragment_settings;
      case "layout/fragment_squad_statistics_0": return R.layout.fragment_squad_statistics;
      case "layout/fragment_help_base_0": return R.layout.fragment_help_base;
      case "layout/item_child_leaderboard_rank_league_0": return R.layout.item_child_leaderboard_rank_league;
      case "layout/fragment_pop_up_change_appli_0": return R.layout.fragment_pop_up_change_appli;
      case "layout/fragment_squad_statistics_progression_0": return R.layout.fragment_squad_statistics_progression;
      case "layout/fragment_connect_app_0": return R.layout.fragment_connect_app;
      case "layout/item_chat_bulle_gauche_photo_0": return R.layout.item_chat_bulle_gauche_photo;
      // Second achievement tag. It pairs with the StatisticsAchievementItemBinding case, not with
      // item_achivement.
      case "layout/item_statistics_achievement_0": return R.layout.item_statistics_achievement;
      case "layout/item_chat_squad_0": return R.layout.item_chat_squad;
      case "layout/fragment_statistics_details_share_run_0": return R.layout.fragment_statistics_details_share_run;
      case "layout/item_chat_bulle_gauche_invite_user_0": return R.layout.item_chat_bulle_gauche_invite_user;
      case "layout/fragment_challenge_sponso_0": return R.layout.fragment_challenge_sponso;
      case "layout/fragment_alert_yes_no_0": return R.layout.fragment_alert_yes_no;
      case "layout/item_user_boost_0": return R.layout.item_user_boost;
      case "layout/fragment_sign_up_squad_0": return R.layout.fragment_sign_up_squad;
      // This gives the plain rank layout. "layout/item_child_leaderboard_rank_league_0", listed
      // earlier, gives the league variant.
      case "layout/item_child_leaderboard_rank_0": return R.layout.item_child_leaderboard_rank;
      case "layout/fragment_pop_up_sign_up_step_passcode_0": return R.layout.fragment_pop_up_sign_up_step_passcode;
      case "layout/fragment_statistics_runs_0": return R.layout.fragment_statistics_runs;
      case "layout/item_help_base_0": return R.layout.item_help_base;
      // The spelling quizz must match the layout name exactly. "layout/fragment_pop_up_quiz_0"
      // would return 0.
      case "layout/fragment_pop_up_quizz_0": return R.layout.fragment_pop_up_quizz;
      case "layout/fragment_connect_app_info_0": return R.layout.fragment_connect_app_info;
      case "layout/fragment_sign_up_free_trial_0": return R.layout.fragment_sign_up_free_trial;
      case "layout/fragment_settings_all_help_0": return R.layout.fragment_settings_all_help;
      // This is the last tag case. A new layout needs a tag case here and an id case in
      // getDataBinder; without the first it resolves to 0, and without the second it binds to
      // null.
      case "layout/fragment_pop_up_edit_text_settings_0": return R.layout.fragment_pop_up_edit_text_settings;
    }
    // 0 is never a valid Android resource id. It serves as the "not found" result for both a null
    // tag and an unmatched tag, and passing it on to the bind switch gives null.
    return 0;
  }

  // No BR class is generated here: the bindings take raw variable ids.
  @Override
  public String convertBrIdToString(int id) {
    // Returns null for every id, including 0, so this mapper never turns a variable id into a
    // name.
    return null;
  }
}
