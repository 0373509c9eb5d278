/*
 * Maps Android layout resource ids and root-view tags to the data binding classes for 41 layouts,
 * and maps numeric binding property ids to their names. A static SparseIntArray first turns a
 * layout resource id into a local number from 1 to 41. getDataBinder switches on that number,
 * checks the root view's tag against the single expected "layout/<name>_0" string, and constructs
 * the matching binding class. getLayoutId goes the other way, from such a tag string back to the
 * resource id, through a nested HashMap, while convertBrIdToString reads a nested SparseArray of
 * seven property names. Lookups that miss return 0 or null, but a known layout with a null or
 * mismatched tag throws.
 */
package com.unicom.yuhetian;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.unicom.yuhetian.databinding.ActivityDcDetailBindingImpl;
import com.unicom.yuhetian.databinding.ActivityExceptionHandlingBindingImpl;
import com.unicom.yuhetian.databinding.ActivityKqItemDetailBindingImpl;
import com.unicom.yuhetian.databinding.ActivityLoginBindingImpl;
import com.unicom.yuhetian.databinding.ActivityLsjbItemDetailBindingImpl;
import com.unicom.yuhetian.databinding.ActivityMainBindingImpl;
import com.unicom.yuhetian.databinding.ActivityPbDetailBindingImpl;
import com.unicom.yuhetian.databinding.ActivityQjWorkDetialBindingImpl;
import com.unicom.yuhetian.databinding.ActivityUserDetailBindingImpl;
import com.unicom.yuhetian.databinding.ActivityUserInfoBindingImpl;
import com.unicom.yuhetian.databinding.ActivityWelcomeBindingImpl;
import com.unicom.yuhetian.databinding.ActivityZyycDetailBindingImpl;
import com.unicom.yuhetian.databinding.FragmentHomeBindingImpl;
import com.unicom.yuhetian.databinding.FragmentMeBindingImpl;
import com.unicom.yuhetian.databinding.FragmentTzDetailBindingImpl;
import com.unicom.yuhetian.databinding.FragmentXmzyDetailBindingImpl;
import com.unicom.yuhetian.databinding.LayoutDcrwItemBindingImpl;
import com.unicom.yuhetian.databinding.LayoutDljkItemBindingImpl;
import com.unicom.yuhetian.databinding.LayoutGhItemBindingImpl;
import com.unicom.yuhetian.databinding.LayoutGhItemHeardBindingImpl;
import com.unicom.yuhetian.databinding.LayoutHomeItemBindingImpl;
import com.unicom.yuhetian.databinding.LayoutKqDetailItemBindingImpl;
import com.unicom.yuhetian.databinding.LayoutKqItemBindingImpl;
import com.unicom.yuhetian.databinding.LayoutLsjbHeardItemBindingImpl;
import com.unicom.yuhetian.databinding.LayoutLsjbItemBindingImpl;
import com.unicom.yuhetian.databinding.LayoutMsgCenterEventBindingImpl;
import com.unicom.yuhetian.databinding.LayoutMsgEventBindingImpl;
import com.unicom.yuhetian.databinding.LayoutNewKqDetailChildItemBindingImpl;
import com.unicom.yuhetian.databinding.LayoutNewKqDetailChildItemChildBindingImpl;
import com.unicom.yuhetian.databinding.LayoutNewKqRecordItemBindingImpl;
import com.unicom.yuhetian.databinding.LayoutNewKqRecordItemChildBindingImpl;
import com.unicom.yuhetian.databinding.LayoutNewKqStateItemChildBindingImpl;
import com.unicom.yuhetian.databinding.LayoutQjRecordItemBindingImpl;
import com.unicom.yuhetian.databinding.LayoutUserDetailInfoItemBindingImpl;
import com.unicom.yuhetian.databinding.LayoutUserItemBindingImpl;
import com.unicom.yuhetian.databinding.LayoutUserShiftDetailItemBindingImpl;
import com.unicom.yuhetian.databinding.LayoutWxItemBindingImpl;
import com.unicom.yuhetian.databinding.LayoutWxItemHeardBindingImpl;
import com.unicom.yuhetian.databinding.LayoutXmzyItemBindingImpl;
import com.unicom.yuhetian.databinding.LayoutZyycRecordItemBindingImpl;
import com.unicom.yuhetian.databinding.LayoutZyycRecordItemHeardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled once in a static initializer, so all
 * instances share the same lookups and each call only reads them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key;
   * getDataBinder uses "> 0" to tell a known layout from an unknown one, so no constant here may
   * be 0.
   */
  private static final int LAYOUT_ACTIVITYDCDETAIL = 1;

  /**
   * Each constant must stay distinct, since all of them serve as case labels in the switch of
   * getDataBinder, and Java rejects duplicate labels at compile time.
   */
  private static final int LAYOUT_ACTIVITYEXCEPTIONHANDLING = 2;

  private static final int LAYOUT_ACTIVITYKQITEMDETAIL = 3;

  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYLSJBITEMDETAIL = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYPBDETAIL = 7;

  private static final int LAYOUT_ACTIVITYQJWORKDETIAL = 8;

  private static final int LAYOUT_ACTIVITYUSERDETAIL = 9;

  private static final int LAYOUT_ACTIVITYUSERINFO = 10;

  private static final int LAYOUT_ACTIVITYWELCOME = 11;

  private static final int LAYOUT_ACTIVITYZYYCDETAIL = 12;

  private static final int LAYOUT_FRAGMENTHOME = 13;

  private static final int LAYOUT_FRAGMENTME = 14;

  private static final int LAYOUT_FRAGMENTTZDETAIL = 15;

  private static final int LAYOUT_FRAGMENTXMZYDETAIL = 16;

  private static final int LAYOUT_LAYOUTDCRWITEM = 17;

  private static final int LAYOUT_LAYOUTDLJKITEM = 18;

  private static final int LAYOUT_LAYOUTGHITEM = 19;

  private static final int LAYOUT_LAYOUTGHITEMHEARD = 20;

  private static final int LAYOUT_LAYOUTHOMEITEM = 21;

  private static final int LAYOUT_LAYOUTKQDETAILITEM = 22;

  private static final int LAYOUT_LAYOUTKQITEM = 23;

  private static final int LAYOUT_LAYOUTLSJBHEARDITEM = 24;

  private static final int LAYOUT_LAYOUTLSJBITEM = 25;

  private static final int LAYOUT_LAYOUTMSGCENTEREVENT = 26;

  private static final int LAYOUT_LAYOUTMSGEVENT = 27;

  private static final int LAYOUT_LAYOUTNEWKQDETAILCHILDITEM = 28;

  private static final int LAYOUT_LAYOUTNEWKQDETAILCHILDITEMCHILD = 29;

  private static final int LAYOUT_LAYOUTNEWKQRECORDITEM = 30;

  private static final int LAYOUT_LAYOUTNEWKQRECORDITEMCHILD = 31;

  private static final int LAYOUT_LAYOUTNEWKQSTATEITEMCHILD = 32;

  private static final int LAYOUT_LAYOUTQJRECORDITEM = 33;

  private static final int LAYOUT_LAYOUTUSERDETAILINFOITEM = 34;

  private static final int LAYOUT_LAYOUTUSERITEM = 35;

  private static final int LAYOUT_LAYOUTUSERSHIFTDETAILITEM = 36;

  private static final int LAYOUT_LAYOUTWXITEM = 37;

  private static final int LAYOUT_LAYOUTWXITEMHEARD = 38;

  private static final int LAYOUT_LAYOUTXMZYITEM = 39;

  private static final int LAYOUT_LAYOUTZYYCRECORDITEM = 40;

  /**
   * 41 is the highest local number and matches the capacity given to both 41-entry tables. Adding
   * a layout needs a new constant, a put in the static block below, a switch case, and a tag entry
   * in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_LAYOUTZYYCRECORDITEMHEARD = 41;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. SparseIntArray keeps
   * its keys sorted and finds them by binary search, without boxing keys or values into Integer
   * objects.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

  static {
    // Runs once during class initialization, before any method can read the table. If two puts
    // used the same resource id, the later one would overwrite the earlier, leaving one layout
    // unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dc_detail, LAYOUT_ACTIVITYDCDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exception_handling, LAYOUT_ACTIVITYEXCEPTIONHANDLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kq_item_detail, LAYOUT_ACTIVITYKQITEMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lsjb_item_detail, LAYOUT_ACTIVITYLSJBITEMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pb_detail, LAYOUT_ACTIVITYPBDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qj_work_detial, LAYOUT_ACTIVITYQJWORKDETIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_detail, LAYOUT_ACTIVITYUSERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zyyc_detail, LAYOUT_ACTIVITYZYYCDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tz_detail, LAYOUT_FRAGMENTTZDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xmzy_detail, LAYOUT_FRAGMENTXMZYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dcrw_item, LAYOUT_LAYOUTDCRWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dljk_item, LAYOUT_LAYOUTDLJKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gh_item, LAYOUT_LAYOUTGHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gh_item_heard, LAYOUT_LAYOUTGHITEMHEARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_item, LAYOUT_LAYOUTHOMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_kq_detail_item, LAYOUT_LAYOUTKQDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_kq_item, LAYOUT_LAYOUTKQITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lsjb_heard_item, LAYOUT_LAYOUTLSJBHEARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lsjb_item, LAYOUT_LAYOUTLSJBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_msg_center_event, LAYOUT_LAYOUTMSGCENTEREVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_msg_event, LAYOUT_LAYOUTMSGEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_new_kq_detail_child_item, LAYOUT_LAYOUTNEWKQDETAILCHILDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_new_kq_detail_child_item_child, LAYOUT_LAYOUTNEWKQDETAILCHILDITEMCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_new_kq_record_item, LAYOUT_LAYOUTNEWKQRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_new_kq_record_item_child, LAYOUT_LAYOUTNEWKQRECORDITEMCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_new_kq_state_item_child, LAYOUT_LAYOUTNEWKQSTATEITEMCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_qj_record_item, LAYOUT_LAYOUTQJRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_detail_info_item, LAYOUT_LAYOUTUSERDETAILINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_item, LAYOUT_LAYOUTUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_shift_detail_item, LAYOUT_LAYOUTUSERSHIFTDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_wx_item, LAYOUT_LAYOUTWXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_wx_item_heard, LAYOUT_LAYOUTWXITEMHEARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_xmzy_item, LAYOUT_LAYOUTXMZYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_zyyc_record_item, LAYOUT_LAYOUTZYYCRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_zyyc_record_item_heard, LAYOUT_LAYOUTZYYCRECORDITEMHEARD);
  }

  /**
   * Builds the binding for a single inflated root view. Example: R.layout.activity_login looks up
   * local number 4, and the switch reaches LAYOUT_ACTIVITYLOGIN. The tag "layout/activity_login_0"
   * matches, so a new ActivityLoginBindingImpl wraps the view with the given component. A resource
   * id missing from the table returns null, and a known id with a null or different tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, the SparseIntArray default, which fails the test below
    // and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of unrelated layouts are never
      // required to carry a tag.
      final Object tag = view.getTag();
      // A null tag cannot equal any expected string, so it fails here with a RuntimeException
      // before the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: compare the tag with the one string for that layout,
      // construct its binding on a match, and throw otherwise. The literal's String.equals does
      // the comparison, so a non-String tag is simply unequal instead of causing a
      // ClassCastException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDCDETAIL: {
          // The "_0" suffix appears on every tag string this class accepts. A tag for the same
          // layout name with another suffix, such as "layout/activity_dc_detail_1", is rejected by
          // the throw below.
          if ("layout/activity_dc_detail_0".equals(tag)) {
            return new ActivityDcDetailBindingImpl(component, view);
          }
          // The message includes the received tag, so a mismatch between layout id and view tag
          // can be identified from the exception alone.
          throw new IllegalArgumentException("The tag for activity_dc_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCEPTIONHANDLING: {
          if ("layout/activity_exception_handling_0".equals(tag)) {
            return new ActivityExceptionHandlingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exception_handling is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKQITEMDETAIL: {
          if ("layout/activity_kq_item_detail_0".equals(tag)) {
            return new ActivityKqItemDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kq_item_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLSJBITEMDETAIL: {
          if ("layout/activity_lsjb_item_detail_0".equals(tag)) {
            return new ActivityLsjbItemDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lsjb_item_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPBDETAIL: {
          if ("layout/activity_pb_detail_0".equals(tag)) {
            return new ActivityPbDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pb_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQJWORKDETIAL: {
          if ("layout/activity_qj_work_detial_0".equals(tag)) {
            return new ActivityQjWorkDetialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qj_work_detial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERDETAIL: {
          if ("layout/activity_user_detail_0".equals(tag)) {
            return new ActivityUserDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYZYYCDETAIL: {
          if ("layout/activity_zyyc_detail_0".equals(tag)) {
            return new ActivityZyycDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zyyc_detail is invalid. Received: " + tag);
        }
        // Fragment layouts go through the same path as activity layouts; this mapper tells them
        // apart only by local number and tag string.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTZDETAIL: {
          if ("layout/fragment_tz_detail_0".equals(tag)) {
            return new FragmentTzDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tz_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTXMZYDETAIL: {
          if ("layout/fragment_xmzy_detail_0".equals(tag)) {
            return new FragmentXmzyDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_xmzy_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDCRWITEM: {
          if ("layout/layout_dcrw_item_0".equals(tag)) {
            return new LayoutDcrwItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dcrw_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDLJKITEM: {
          if ("layout/layout_dljk_item_0".equals(tag)) {
            return new LayoutDljkItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dljk_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGHITEM: {
          if ("layout/layout_gh_item_0".equals(tag)) {
            return new LayoutGhItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_gh_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGHITEMHEARD: {
          if ("layout/layout_gh_item_heard_0".equals(tag)) {
            return new LayoutGhItemHeardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_gh_item_heard is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEITEM: {
          if ("layout/layout_home_item_0".equals(tag)) {
            return new LayoutHomeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKQDETAILITEM: {
          if ("layout/layout_kq_detail_item_0".equals(tag)) {
            return new LayoutKqDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_kq_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKQITEM: {
          if ("layout/layout_kq_item_0".equals(tag)) {
            return new LayoutKqItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_kq_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLSJBHEARDITEM: {
          if ("layout/layout_lsjb_heard_item_0".equals(tag)) {
            return new LayoutLsjbHeardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_lsjb_heard_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLSJBITEM: {
          if ("layout/layout_lsjb_item_0".equals(tag)) {
            return new LayoutLsjbItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_lsjb_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMSGCENTEREVENT: {
          if ("layout/layout_msg_center_event_0".equals(tag)) {
            return new LayoutMsgCenterEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_msg_center_event is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMSGEVENT: {
          if ("layout/layout_msg_event_0".equals(tag)) {
            return new LayoutMsgEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_msg_event is invalid. Received: " + tag);
        }
        // Nested names still map one to one. layout_new_kq_detail_child_item and
        // layout_new_kq_detail_child_item_child have separate constants, tags and binding classes,
        // and neither tag is accepted for the other.
        case  LAYOUT_LAYOUTNEWKQDETAILCHILDITEM: {
          if ("layout/layout_new_kq_detail_child_item_0".equals(tag)) {
            return new LayoutNewKqDetailChildItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_new_kq_detail_child_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNEWKQDETAILCHILDITEMCHILD: {
          if ("layout/layout_new_kq_detail_child_item_child_0".equals(tag)) {
            return new LayoutNewKqDetailChildItemChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_new_kq_detail_child_item_child is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNEWKQRECORDITEM: {
          if ("layout/layout_new_kq_record_item_0".equals(tag)) {
            return new LayoutNewKqRecordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_new_kq_record_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNEWKQRECORDITEMCHILD: {
          if ("layout/layout_new_kq_record_item_child_0".equals(tag)) {
            return new LayoutNewKqRecordItemChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_new_kq_record_item_child is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNEWKQSTATEITEMCHILD: {
          if ("layout/layout_new_kq_state_item_child_0".equals(tag)) {
            return new LayoutNewKqStateItemChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_new_kq_state_item_child is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTQJRECORDITEM: {
          if ("layout/layout_qj_record_item_0".equals(tag)) {
            return new LayoutQjRecordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_qj_record_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERDETAILINFOITEM: {
          if ("layout/layout_user_detail_info_item_0".equals(tag)) {
            return new LayoutUserDetailInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_detail_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERITEM: {
          if ("layout/layout_user_item_0".equals(tag)) {
            return new LayoutUserItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERSHIFTDETAILITEM: {
          if ("layout/layout_user_shift_detail_item_0".equals(tag)) {
            return new LayoutUserShiftDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_shift_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWXITEM: {
          if ("layout/layout_wx_item_0".equals(tag)) {
            return new LayoutWxItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_wx_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWXITEMHEARD: {
          if ("layout/layout_wx_item_heard_0".equals(tag)) {
            return new LayoutWxItemHeardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_wx_item_heard is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTXMZYITEM: {
          if ("layout/layout_xmzy_item_0".equals(tag)) {
            return new LayoutXmzyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_xmzy_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTZYYCRECORDITEM: {
          if ("layout/layout_zyyc_record_item_0".equals(tag)) {
            return new LayoutZyycRecordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_zyyc_record_item is invalid. Received: " + tag);
        }
        // Last case, local number 41. If a layout number were added to the table without a case
        // here, it would pass the "> 0" test, match nothing, and reach return null instead of
        // producing a binding.
        case  LAYOUT_LAYOUTZYYCRECORDITEMHEARD: {
          if ("layout/layout_zyyc_record_item_heard_0".equals(tag)) {
            return new LayoutZyycRecordItemHeardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_zyyc_record_item_heard is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, since every number in
    // that table has a case that either returns or throws.
    return null;
  }

  /**
   * Variant for a layout whose content spans several root views. It returns null for a null or
   * empty array and for unknown layouts. For a known layout it checks only that the first view has
   * a tag, throwing if not, and then also returns null; it constructs no binding for any layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from an empty array, which would throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method; a 0 result for an unknown id skips the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other array elements are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse mapping from a tag string to its R.layout resource id. Example: "layout/fragment_me_0"
   * gives R.layout.fragment_me, which getDataBinder would then resolve to local number 14.
   */
  @Override
  public int getLayoutId(String tag) {
    // 0 is the answer for "no layout", both for a null tag here and for an unknown tag below.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys triggers that nested class's initialization,
    // so the 41-entry map is built only when a tag is first resolved.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing; returning tmpVal directly for an unknown tag would
    // throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a numeric binding property id into its name; for example, 4 gives "mainViewModel".
   * For an id outside 0 to 6, SparseArray.get returns null, and that null is passed back
   * unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The property table is built on the first access to InnerBrLookup, just as the layout map is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new one-element list holding a fresh instance of the base adapters library
   * mapper; the initial capacity of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because that mapper has the same simple name,
    // DataBinderMapperImpl, as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The property-name table sits in a nested class so it is filled only when convertBrIdToString
   * first reads it.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 7 matches the ids 0 to 6 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 maps to "_all" and comes first. The other six names follow in alphabetical order, so
      // ids 1 to 6 follow that order.
      sKeys.put(0, "_all");
      sKeys.put(1, "equip");
      sKeys.put(2, "item");
      sKeys.put(3, "location");
      sKeys.put(4, "mainViewModel");
      sKeys.put(5, "userLoginModel");
      sKeys.put(6, "versionName");
    }
  }

  /**
   * Table from tag string to resource id for getLayoutId, the inverse of the tags tested in
   * getDataBinder. Each key must equal the literal in the matching switch case, or the two methods
   * would disagree about that layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the initial capacity of 41 up to 64 slots. At the default 0.75 load factor
     * the resize threshold is 48, which exceeds the 41 entries, so filling the map never triggers
     * a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(41);

    static {
      // Every key has the form "layout/" plus the layout name plus "_0", the same string
      // getDataBinder requires on the root view.
      sKeys.put("layout/activity_dc_detail_0", com.unicom.yuhetian.R.layout.activity_dc_detail);
      sKeys.put("layout/activity_exception_handling_0", com.unicom.yuhetian.R.layout.activity_exception_handling);
      sKeys.put("layout/activity_kq_item_detail_0", com.unicom.yuhetian.R.layout.activity_kq_item_detail);
      sKeys.put("layout/activity_login_0", com.unicom.yuhetian.R.layout.activity_login);
      sKeys.put("layout/activity_lsjb_item_detail_0", com.unicom.yuhetian.R.layout.activity_lsjb_item_detail);
      sKeys.put("layout/activity_main_0", com.unicom.yuhetian.R.layout.activity_main);
      sKeys.put("layout/activity_pb_detail_0", com.unicom.yuhetian.R.layout.activity_pb_detail);
      sKeys.put("layout/activity_qj_work_detial_0", com.unicom.yuhetian.R.layout.activity_qj_work_detial);
      sKeys.put("layout/activity_user_detail_0", com.unicom.yuhetian.R.layout.activity_user_detail);
      sKeys.put("layout/activity_user_info_0", com.unicom.yuhetian.R.layout.activity_user_info);
      sKeys.put("layout/activity_welcome_0", com.unicom.yuhetian.R.layout.activity_welcome);
      sKeys.put("layout/activity_zyyc_detail_0", com.unicom.yuhetian.R.layout.activity_zyyc_detail);
      sKeys.put("layout/fragment_home_0", com.unicom.yuhetian.R.layout.fragment_home);
      sKeys.put("layout/fragment_me_0", com.unicom.yuhetian.R.layout.fragment_me);
      sKeys.put("layout/fragment_tz_detail_0", com.unicom.yuhetian.R.layout.fragment_tz_detail);
      sKeys.put("layout/fragment_xmzy_detail_0", com.unicom.yuhetian.R.layout.fragment_xmzy_detail);
      sKeys.put("layout/layout_dcrw_item_0", com.unicom.yuhetian.R.layout.layout_dcrw_item);
      sKeys.put("layout/layout_dljk_item_0", com.unicom.yuhetian.R.layout.layout_dljk_item);
      sKeys.put("layout/layout_gh_item_0", com.unicom.yuhetian.R.layout.layout_gh_item);
      sKeys.put("layout/layout_gh_item_heard_0", com.unicom.yuhetian.R.layout.layout_gh_item_heard);
      sKeys.put("layout/layout_home_item_0", com.unicom.yuhetian.R.layout.layout_home_item);
      sKeys.put("layout/layout_kq_detail_item_0", com.unicom.yuhetian.R.layout.layout_kq_detail_item);
      sKeys.put("layout/layout_kq_item_0", com.unicom.yuhetian.R.layout.layout_kq_item);
      sKeys.put("layout/layout_lsjb_heard_item_0", com.unicom.yuhetian.R.layout.layout_lsjb_heard_item);
      sKeys.put("layout/layout_lsjb_item_0", com.unicom.yuhetian.R.layout.layout_lsjb_item);
      sKeys.put("layout/layout_msg_center_event_0", com.unicom.yuhetian.R.layout.layout_msg_center_event);
      sKeys.put("layout/layout_msg_event_0", com.unicom.yuhetian.R.layout.layout_msg_event);
      sKeys.put("layout/layout_new_kq_detail_child_item_0", com.unicom.yuhetian.R.layout.layout_new_kq_detail_child_item);
      sKeys.put("layout/layout_new_kq_detail_child_item_child_0", com.unicom.yuhetian.R.layout.layout_new_kq_detail_child_item_child);
      sKeys.put("layout/layout_new_kq_record_item_0", com.unicom.yuhetian.R.layout.layout_new_kq_record_item);
      sKeys.put("layout/layout_new_kq_record_item_child_0", com.unicom.yuhetian.R.layout.layout_new_kq_record_item_child);
      sKeys.put("layout/layout_new_kq_state_item_child_0", com.unicom.yuhetian.R.layout.layout_new_kq_state_item_child);
      sKeys.put("layout/layout_qj_record_item_0", com.unicom.yuhetian.R.layout.layout_qj_record_item);
      sKeys.put("layout/layout_user_detail_info_item_0", com.unicom.yuhetian.R.layout.layout_user_detail_info_item);
      sKeys.put("layout/layout_user_item_0", com.unicom.yuhetian.R.layout.layout_user_item);
      sKeys.put("layout/layout_user_shift_detail_item_0", com.unicom.yuhetian.R.layout.layout_user_shift_detail_item);
      sKeys.put("layout/layout_wx_item_0", com.unicom.yuhetian.R.layout.layout_wx_item);
      sKeys.put("layout/layout_wx_item_heard_0", com.unicom.yuhetian.R.layout.layout_wx_item_heard);
      sKeys.put("layout/layout_xmzy_item_0", com.unicom.yuhetian.R.layout.layout_xmzy_item);
      sKeys.put("layout/layout_zyyc_record_item_0", com.unicom.yuhetian.R.layout.layout_zyyc_record_item);
      // Final entry. A layout added to INTERNAL_LAYOUT_ID_LOOKUP without a key here could be bound
      // by resource id, but its tag would resolve to 0 in getLayoutId.
      sKeys.put("layout/layout_zyyc_record_item_heard_0", com.unicom.yuhetian.R.layout.layout_zyyc_record_item_heard);
    }
  }
}
