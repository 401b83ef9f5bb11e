/*
 * Maps Android layout resources to their generated data-binding classes and back. A layout
 * resource id is first turned into a small local number from 1 to 27 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder switches on that number and builds the matching binding
 * class once the root view's tag equals the expected "layout/<name>_0" string. getLayoutId goes
 * the other way, from such a tag string to the resource id, and convertBrIdToString turns a
 * bindable-property number into its name. Layouts not listed here yield null or 0, and
 * collectDependencies supplies the other mappers to consult for them.
 */
package com.quararen.yum.k71d49;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quararen.yum.k71d49.databinding.ActivityAdBindingImpl;
import com.quararen.yum.k71d49.databinding.ActivityLauncherBindingImpl;
import com.quararen.yum.k71d49.databinding.ActivityMainBindingImpl;
import com.quararen.yum.k71d49.databinding.ActivitySearchBindingImpl;
import com.quararen.yum.k71d49.databinding.ActivityUserBindingImpl;
import com.quararen.yum.k71d49.databinding.AppActivityAboutBindingImpl;
import com.quararen.yum.k71d49.databinding.AppActivityBindBindingImpl;
import com.quararen.yum.k71d49.databinding.AppActivityChangePwdBindingImpl;
import com.quararen.yum.k71d49.databinding.AppActivityForgetPwdBindingImpl;
import com.quararen.yum.k71d49.databinding.AppActivitySettingBindingImpl;
import com.quararen.yum.k71d49.databinding.AppActivitySuggestionBindingImpl;
import com.quararen.yum.k71d49.databinding.AppActivityUpdateBindingImpl;
import com.quararen.yum.k71d49.databinding.DialogAccountCancelBindingImpl;
import com.quararen.yum.k71d49.databinding.DialogUpdateBindingImpl;
import com.quararen.yum.k71d49.databinding.DraftActivityDetailBindingImpl;
import com.quararen.yum.k71d49.databinding.DraftActivityTopicDetailBindingImpl;
import com.quararen.yum.k71d49.databinding.FindActivityRevelationAddBindingImpl;
import com.quararen.yum.k71d49.databinding.FindFragmentReportBindingImpl;
import com.quararen.yum.k71d49.databinding.FindItemAnnexBindingImpl;
import com.quararen.yum.k71d49.databinding.FindItemRevelationBindingImpl;
import com.quararen.yum.k71d49.databinding.FragmentListBindingImpl;
import com.quararen.yum.k71d49.databinding.FragmentLoginBindingImpl;
import com.quararen.yum.k71d49.databinding.FragmentMineBindingImpl;
import com.quararen.yum.k71d49.databinding.FragmentRegisterBindingImpl;
import com.quararen.yum.k71d49.databinding.HomeFragmentBindingImpl;
import com.quararen.yum.k71d49.databinding.HomeItemManagerBindingImpl;
import com.quararen.yum.k71d49.databinding.SubscriptionActivityDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding or removing a layout means changing four places together: a LAYOUT_ constant, its
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a case in the single-view getDataBinder, and the tag entry in
 * InnerLayoutIdLookup. The tag string must be spelled identically in the switch case and in
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * is left to mean that a layout is not handled by this mapper.
   */
  private static final int LAYOUT_ACTIVITYAD = 1;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYSEARCH = 4;

  private static final int LAYOUT_ACTIVITYUSER = 5;

  private static final int LAYOUT_APPACTIVITYABOUT = 6;

  private static final int LAYOUT_APPACTIVITYBIND = 7;

  private static final int LAYOUT_APPACTIVITYCHANGEPWD = 8;

  private static final int LAYOUT_APPACTIVITYFORGETPWD = 9;

  private static final int LAYOUT_APPACTIVITYSETTING = 10;

  private static final int LAYOUT_APPACTIVITYSUGGESTION = 11;

  private static final int LAYOUT_APPACTIVITYUPDATE = 12;

  private static final int LAYOUT_DIALOGACCOUNTCANCEL = 13;

  private static final int LAYOUT_DIALOGUPDATE = 14;

  private static final int LAYOUT_DRAFTACTIVITYDETAIL = 15;

  private static final int LAYOUT_DRAFTACTIVITYTOPICDETAIL = 16;

  private static final int LAYOUT_FINDACTIVITYREVELATIONADD = 17;

  private static final int LAYOUT_FINDFRAGMENTREPORT = 18;

  private static final int LAYOUT_FINDITEMANNEX = 19;

  private static final int LAYOUT_FINDITEMREVELATION = 20;

  private static final int LAYOUT_FRAGMENTLIST = 21;

  private static final int LAYOUT_FRAGMENTLOGIN = 22;

  private static final int LAYOUT_FRAGMENTMINE = 23;

  private static final int LAYOUT_FRAGMENTREGISTER = 24;

  private static final int LAYOUT_HOMEFRAGMENT = 25;

  private static final int LAYOUT_HOMEITEMMANAGER = 26;

  /**
   * 27 is the highest local number and also the entry count of both tables keyed by layout.
   */
  private static final int LAYOUT_SUBSCRIPTIONACTIVITYDETAIL = 27;

  /**
   * Keyed by R.layout resource id and valued by the local LAYOUT_ constant; the initial capacity
   * of 27 matches the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Filled once during class initialization; the LAYOUT_ values are compile-time constants, so
    // they are already set when this block runs.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ad, LAYOUT_ACTIVITYAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user, LAYOUT_ACTIVITYUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_about, LAYOUT_APPACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_bind, LAYOUT_APPACTIVITYBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_change_pwd, LAYOUT_APPACTIVITYCHANGEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_forget_pwd, LAYOUT_APPACTIVITYFORGETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_setting, LAYOUT_APPACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_suggestion, LAYOUT_APPACTIVITYSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_update, LAYOUT_APPACTIVITYUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_account_cancel, LAYOUT_DIALOGACCOUNTCANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update, LAYOUT_DIALOGUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.draft_activity_detail, LAYOUT_DRAFTACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.draft_activity_topic_detail, LAYOUT_DRAFTACTIVITYTOPICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.find_activity_revelation_add, LAYOUT_FINDACTIVITYREVELATIONADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.find_fragment_report, LAYOUT_FINDFRAGMENTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.find_item_annex, LAYOUT_FINDITEMANNEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.find_item_revelation, LAYOUT_FINDITEMREVELATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list, LAYOUT_FRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_manager, LAYOUT_HOMEITEMMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_activity_detail, LAYOUT_SUBSCRIPTIONACTIVITYDETAIL);
  }

  /**
   * Builds the binding for a layout whose root is a single view. For example,
   * R.layout.activity_main looks up to 3, case LAYOUT_ACTIVITYMAIN requires the tag
   * "layout/activity_main_0", and on a match a new ActivityMainBindingImpl wrapping the view is
   * returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table comes back as 0, which skips the whole block and reaches
    // the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper knows, so an untagged view of some other
      // layout does not throw here.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be checked, so this fails with a
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string: the layout name with a "layout/" prefix and a
      // "_0" suffix. The literal is the receiver of equals, so the comparison works whatever type
      // of object the tag is.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAD: {
          if ("layout/activity_ad_0".equals(tag)) {
            return new ActivityAdBindingImpl(component, view);
          }
          // A tag belonging to a different layout, or any other non-matching object, ends here
          // with the received tag in the message. No case falls through into the next one.
          throw new IllegalArgumentException("The tag for activity_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if ("layout/activity_launcher_0".equals(tag)) {
            return new ActivityLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSER: {
          if ("layout/activity_user_0".equals(tag)) {
            return new ActivityUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user is invalid. Received: " + tag);
        }
        case  LAYOUT_APPACTIVITYABOUT: {
          if ("layout/app_activity_about_0".equals(tag)) {
            return new AppActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_APPACTIVITYBIND: {
          if ("layout/app_activity_bind_0".equals(tag)) {
            return new AppActivityBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_activity_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_APPACTIVITYCHANGEPWD: {
          if ("layout/app_activity_change_pwd_0".equals(tag)) {
            return new AppActivityChangePwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_activity_change_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_APPACTIVITYFORGETPWD: {
          if ("layout/app_activity_forget_pwd_0".equals(tag)) {
            return new AppActivityForgetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_activity_forget_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_APPACTIVITYSETTING: {
          if ("layout/app_activity_setting_0".equals(tag)) {
            return new AppActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_APPACTIVITYSUGGESTION: {
          if ("layout/app_activity_suggestion_0".equals(tag)) {
            return new AppActivitySuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_activity_suggestion is invalid. Received: " + tag);
        }
        case  LAYOUT_APPACTIVITYUPDATE: {
          if ("layout/app_activity_update_0".equals(tag)) {
            return new AppActivityUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_activity_update is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGACCOUNTCANCEL: {
          if ("layout/dialog_account_cancel_0".equals(tag)) {
            return new DialogAccountCancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_account_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATE: {
          if ("layout/dialog_update_0".equals(tag)) {
            return new DialogUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAFTACTIVITYDETAIL: {
          if ("layout/draft_activity_detail_0".equals(tag)) {
            return new DraftActivityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for draft_activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAFTACTIVITYTOPICDETAIL: {
          if ("layout/draft_activity_topic_detail_0".equals(tag)) {
            return new DraftActivityTopicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for draft_activity_topic_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FINDACTIVITYREVELATIONADD: {
          if ("layout/find_activity_revelation_add_0".equals(tag)) {
            return new FindActivityRevelationAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for find_activity_revelation_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FINDFRAGMENTREPORT: {
          if ("layout/find_fragment_report_0".equals(tag)) {
            return new FindFragmentReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for find_fragment_report is invalid. Received: " + tag);
        }
        // Item layouts use the same exact-tag check, so a view whose tag names another layout is
        // rejected rather than bound.
        case  LAYOUT_FINDITEMANNEX: {
          if ("layout/find_item_annex_0".equals(tag)) {
            return new FindItemAnnexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for find_item_annex is invalid. Received: " + tag);
        }
        case  LAYOUT_FINDITEMREVELATION: {
          if ("layout/find_item_revelation_0".equals(tag)) {
            return new FindItemRevelationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for find_item_revelation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIST: {
          if ("layout/fragment_list_0".equals(tag)) {
            return new FragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMMANAGER: {
          if ("layout/home_item_manager_0".equals(tag)) {
            return new HomeItemManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_manager is invalid. Received: " + tag);
        }
        // This is the highest-numbered case; a new layout needs its own case here with a constant
        // after 27.
        case  LAYOUT_SUBSCRIPTIONACTIVITYDETAIL: {
          if ("layout/subscription_activity_detail_0".equals(tag)) {
            return new SubscriptionActivityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subscription_activity_detail is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, because every case
    // either returns or throws. The null tells the caller that this mapper does not handle that
    // layout.
    return null;
  }

  /**
   * Variant for layouts whose root yields several views; only the first view's tag is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same translation from resource id to local number as in the single-view method,
    // and 0 again means the layout is not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag throws, just as in the single-view method.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for every layout, known or not, control leaves the switch and the
      // method returns null.
      switch(localizedLayoutId) {
      }
    }
    // Covers both the unknown-layout path and the path that falls out of the empty switch above.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to the R.layout id; for example,
   * "layout/fragment_login_0" gives R.layout.fragment_login.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value used below for a tag that has no entry in the table.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys runs InnerLayoutIdLookup's static initializer, so this table is only
    // built once a tag is first looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is tested for null before unboxing, because an unknown tag has no entry and
    // unboxing null would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a bindable-property number from 0 to 62 to its name, for example 40 to "isLoggedIn". Any
   * other number returns null, because SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup, so the 63 names are only built once a name is
    // actually asked for.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new list holding fresh instances of three other mappers, one for each
   * module whose bindings are not in this class's tables.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below, and the list keeps them in the
    // order they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Mapper from the androidx data binding base-adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lordavex.toolkit.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is created when sKeys is first read, not when DataBinderMapperImpl
   * itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * The keys are the numbers 0 to 62 with no gaps, so the capacity of 63 equals the entry count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(63);

    static {
      // Number 0 is "_all", the property number data binding uses to signal that every property
      // changed.
      sKeys.put(0, "_all");
      // Numbers follow the names in character-code order, so a name's number is its position in
      // that sorted list; for example, "icISelected" comes right after "icI".
      sKeys.put(1, "account");
      sKeys.put(2, "ads");
      sKeys.put(3, "agreed");
      sKeys.put(4, "agreement");
      sKeys.put(5, "allUploaded");
      sKeys.put(6, "alphaSearch");
      sKeys.put(7, "app");
      sKeys.put(8, "bg");
      sKeys.put(9, "bgBottomBar");
      sKeys.put(10, "bgList");
      sKeys.put(11, "bgTop");
      sKeys.put(12, "bindNew");
      sKeys.put(13, "cache");
      sKeys.put(14, "channel");
      sKeys.put(15, "checked");
      sKeys.put(16, "collected");
      sKeys.put(17, "commentary");
      sKeys.put(18, "content");
      sKeys.put(19, "countDown");
      sKeys.put(20, "current");
      sKeys.put(21, "draft");
      sKeys.put(22, "failure");
      sKeys.put(23, "file");
      sKeys.put(24, "icCloud");
      sKeys.put(25, "icCloudSelected");
      sKeys.put(26, "icDiscovery");
      sKeys.put(27, "icDiscoverySelected");
      sKeys.put(28, "icHome");
      sKeys.put(29, "icHomeSelected");
      sKeys.put(30, "icI");
      sKeys.put(31, "icISelected");
      sKeys.put(32, "icLogo");
      sKeys.put(33, "icNewspaper");
      sKeys.put(34, "icNewspaperSelected");
      sKeys.put(35, "imgSum");
      sKeys.put(36, "invitationCode");
      sKeys.put(37, "isDataShowing");
      sKeys.put(38, "isDownloading");
      sKeys.put(39, "isFocused");
      sKeys.put(40, "isLoggedIn");
      sKeys.put(41, "length");
      sKeys.put(42, "mcnLoggedIn");
      sKeys.put(43, "name");
      sKeys.put(44, "nickname");
      sKeys.put(45, "phoneNum");
      sKeys.put(46, "progress");
      sKeys.put(47, "progressText");
      sKeys.put(48, "pwd");
      sKeys.put(49, "pwdAgain");
      sKeys.put(50, "pwdOriginal");
      sKeys.put(51, "report");
      sKeys.put(52, "subscribed");
      sKeys.put(53, "subscription");
      sKeys.put(54, "textColor");
      sKeys.put(55, "textColorLocation");
      sKeys.put(56, "textColorSelected");
      sKeys.put(57, "title");
      sKeys.put(58, "uploaded");
      sKeys.put(59, "url");
      sKeys.put(60, "user");
      sKeys.put(61, "vCode");
      // videoSum holds the highest number, 62, so convertBrIdToString returns null from 63 upward.
      sKeys.put(62, "videoSum");
    }
  }

  /**
   * Holder for the tag-to-layout table used by getLayoutId; like InnerBrLookup, it is initialized
   * on first access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds the same 27 layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed here by root tag string
     * instead of resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Each key must equal the tag string tested in the matching getDataBinder case, or
      // getLayoutId and getDataBinder would disagree about the same layout.
      sKeys.put("layout/activity_ad_0", R.layout.activity_ad);
      sKeys.put("layout/activity_launcher_0", R.layout.activity_launcher);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_user_0", R.layout.activity_user);
      sKeys.put("layout/app_activity_about_0", R.layout.app_activity_about);
      sKeys.put("layout/app_activity_bind_0", R.layout.app_activity_bind);
      sKeys.put("layout/app_activity_change_pwd_0", R.layout.app_activity_change_pwd);
      sKeys.put("layout/app_activity_forget_pwd_0", R.layout.app_activity_forget_pwd);
      sKeys.put("layout/app_activity_setting_0", R.layout.app_activity_setting);
      sKeys.put("layout/app_activity_suggestion_0", R.layout.app_activity_suggestion);
      sKeys.put("layout/app_activity_update_0", R.layout.app_activity_update);
      sKeys.put("layout/dialog_account_cancel_0", R.layout.dialog_account_cancel);
      sKeys.put("layout/dialog_update_0", R.layout.dialog_update);
      sKeys.put("layout/draft_activity_detail_0", R.layout.draft_activity_detail);
      sKeys.put("layout/draft_activity_topic_detail_0", R.layout.draft_activity_topic_detail);
      sKeys.put("layout/find_activity_revelation_add_0", R.layout.find_activity_revelation_add);
      sKeys.put("layout/find_fragment_report_0", R.layout.find_fragment_report);
      sKeys.put("layout/find_item_annex_0", R.layout.find_item_annex);
      sKeys.put("layout/find_item_revelation_0", R.layout.find_item_revelation);
      sKeys.put("layout/fragment_list_0", R.layout.fragment_list);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_register_0", R.layout.fragment_register);
      sKeys.put("layout/home_fragment_0", R.layout.home_fragment);
      sKeys.put("layout/home_item_manager_0", R.layout.home_item_manager);
      // This last entry pairs with the LAYOUT_SUBSCRIPTIONACTIVITYDETAIL case in getDataBinder.
      sKeys.put("layout/subscription_activity_detail_0", R.layout.subscription_activity_detail);
    }
  }
}
