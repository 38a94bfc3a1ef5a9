/*
 * Holds typed references to the views of the activity_main layout, whose root is a DrawerLayout.
 * Either inflate overload builds that layout and passes its root to bind. bind looks up each
 * required child by its R.id in a fixed sequence and builds the binding only once every lookup has
 * found a view. The first id that is not found ends the search and is reported by resource name in
 * a NullPointerException, so a partly filled binding is never returned. All fields are final, so
 * they do not change after construction.
 */
package com.cysazo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysazo.android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, since the constructor is private; callers reach bind either
 * through the two inflate overloads or directly, with a view tree they already have. Every public
 * field can be marked non-null because bind refuses to construct the object unless each lookup
 * succeeded.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind fills it by casting the view it was given,
   * so it is the same object as drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Resolved from R.id.app_set; field names follow the layout ids, with underscore-separated parts
   * joined in camel case, so lz_pass_text2 becomes lzPassText2.
   */
  @NonNull
  public final Button appSet;

  @NonNull
  public final MaterialButton autoChoose;

  @NonNull
  public final MaterialCheckBox autoStart;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final MaterialButton changeBtn;

  @NonNull
  public final LinearLayout checkAll;

  @NonNull
  public final MaterialCheckBox deviceBind;

  /**
   * Not found by an id lookup: bind assigns it the root view itself, so it is always the same
   * object as rootView and getRoot().
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView etime;

  @NonNull
  public final AutoCompleteTextView exposedDropdownMenu;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout fabProgressCircle;

  @NonNull
  public final TextView flow;

  @NonNull
  public final LinearLayout gameAll;

  @NonNull
  public final Spinner gameSpinner;

  @NonNull
  public final CheckBox global;

  @NonNull
  public final LinearLayout groupAll;

  @NonNull
  public final EditText host;

  @NonNull
  public final LinearLayout layoutTest;

  @NonNull
  public final MaterialButton lzLogin;

  @NonNull
  public final EditText lzPass;

  @NonNull
  public final TextView lzPassText;

  @NonNull
  public final TextView lzPassText2;

  @NonNull
  public final TextView lzTextChoiceGame;

  @NonNull
  public final TextView lzTextChoiceGroup;

  @NonNull
  public final EditText lzUser;

  @NonNull
  public final TextView lzUserText;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TextInputLayout menuExposedDropdown;

  @NonNull
  public final MaterialCheckBox minAfterStart;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final LinearLayout nodeAll;

  @NonNull
  public final EditText password;

  @NonNull
  public final LinearProgressIndicator pbWaiting;

  @NonNull
  public final EditText port;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton refresh;

  @NonNull
  public final MaterialButton reload;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final LinearLayout statusAll;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final MaterialButton stop;

  @NonNull
  public final TabLayout tabGroup;

  @NonNull
  public final MaterialButton testBtn;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final TextView tvTestState;

  @NonNull
  public final LinearLayout userAll;

  @NonNull
  public final LinearLayout userPassword;

  @NonNull
  public final EditText username;

  /**
   * Stores each argument in the field of the same name. The parameter order is the order in which
   * bind passes the views, so adding a field means changing this signature and the new-expression
   * in bind together; otherwise arguments of the same type, such as the many TextViews, can land
   * in the wrong field without any compile error.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull Button appSet,
      @NonNull MaterialButton autoChoose, @NonNull MaterialCheckBox autoStart,
      @NonNull BottomNavigationView bottomNavigation, @NonNull MaterialButton changeBtn,
      @NonNull LinearLayout checkAll, @NonNull MaterialCheckBox deviceBind,
      @NonNull DrawerLayout drawerLayout, @NonNull TextView etime,
      @NonNull AutoCompleteTextView exposedDropdownMenu, @NonNull FloatingActionButton fab,
      @NonNull FrameLayout fabProgressCircle, @NonNull TextView flow, @NonNull LinearLayout gameAll,
      @NonNull Spinner gameSpinner, @NonNull CheckBox global, @NonNull LinearLayout groupAll,
      @NonNull EditText host, @NonNull LinearLayout layoutTest, @NonNull MaterialButton lzLogin,
      @NonNull EditText lzPass, @NonNull TextView lzPassText, @NonNull TextView lzPassText2,
      @NonNull TextView lzTextChoiceGame, @NonNull TextView lzTextChoiceGroup,
      @NonNull EditText lzUser, @NonNull TextView lzUserText,
      @NonNull CoordinatorLayout mainContent, @NonNull TextInputLayout menuExposedDropdown,
      @NonNull MaterialCheckBox minAfterStart, @NonNull NavigationView navView,
      @NonNull LinearLayout nodeAll, @NonNull EditText password,
      @NonNull LinearProgressIndicator pbWaiting, @NonNull EditText port,
      @NonNull RecyclerView recyclerView, @NonNull MaterialButton refresh,
      @NonNull MaterialButton reload, @NonNull Spinner spinner, @NonNull LinearLayout statusAll,
      @NonNull TextView statusText, @NonNull MaterialButton stop, @NonNull TabLayout tabGroup,
      @NonNull MaterialButton testBtn, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull Toolbar toolbar,
      @NonNull MaterialToolbar topAppBar, @NonNull TextView tvTestState,
      @NonNull LinearLayout userAll, @NonNull LinearLayout userPassword,
      @NonNull EditText username) {
    // Plain assignments with no checks, because bind has already rejected any missing view before
    // calling this.
    this.rootView = rootView;
    this.appSet = appSet;
    this.autoChoose = autoChoose;
    this.autoStart = autoStart;
    this.bottomNavigation = bottomNavigation;
    this.changeBtn = changeBtn;
    this.checkAll = checkAll;
    this.deviceBind = deviceBind;
    this.drawerLayout = drawerLayout;
    this.etime = etime;
    this.exposedDropdownMenu = exposedDropdownMenu;
    this.fab = fab;
    this.fabProgressCircle = fabProgressCircle;
    this.flow = flow;
    this.gameAll = gameAll;
    this.gameSpinner = gameSpinner;
    this.global = global;
    this.groupAll = groupAll;
    this.host = host;
    this.layoutTest = layoutTest;
    this.lzLogin = lzLogin;
    this.lzPass = lzPass;
    this.lzPassText = lzPassText;
    this.lzPassText2 = lzPassText2;
    this.lzTextChoiceGame = lzTextChoiceGame;
    this.lzTextChoiceGroup = lzTextChoiceGroup;
    this.lzUser = lzUser;
    this.lzUserText = lzUserText;
    this.mainContent = mainContent;
    this.menuExposedDropdown = menuExposedDropdown;
    this.minAfterStart = minAfterStart;
    this.navView = navView;
    this.nodeAll = nodeAll;
    this.password = password;
    this.pbWaiting = pbWaiting;
    this.port = port;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.reload = reload;
    this.spinner = spinner;
    this.statusAll = statusAll;
    this.statusText = statusText;
    this.stop = stop;
    this.tabGroup = tabGroup;
    this.testBtn = testBtn;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.toolbar = toolbar;
    this.topAppBar = topAppBar;
    this.tvTestState = tvTestState;
    this.userAll = userAll;
    this.userPassword = userPassword;
    this.username = username;
  }

  /**
   * Gives the same DrawerLayout that drawerLayout holds; the binding never replaces it.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container to build LayoutParams from and the
   * root's layout_ attributes are not applied; use the three-argument form when a container is
   * known.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only to derive layout parameters, attaches by hand when asked, then binds the
   * inflated root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attaching it would return parent
    // instead of the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a DrawerLayout and that holds every required id below it,
   * including a view inflated elsewhere.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path; only the case where all lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.app_set;
      // findChildViewById is generic, so its result is cast to the declared local type; a view
      // that has the id but a different class raises ClassCastException here instead of the
      // NullPointerException at the end.
      Button appSet = ViewBindings.findChildViewById(rootView, id);
      if (appSet == null) {
        break missingId;
      }

      id = R.id.auto_choose;
      MaterialButton autoChoose = ViewBindings.findChildViewById(rootView, id);
      if (autoChoose == null) {
        break missingId;
      }

      id = R.id.auto_start;
      MaterialCheckBox autoStart = ViewBindings.findChildViewById(rootView, id);
      if (autoStart == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.change_btn;
      MaterialButton changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
        break missingId;
      }

      id = R.id.check_all;
      LinearLayout checkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }

      // This id and a few later ones (fabProgressCircle, minAfterStart, statusText, topAppBar) are
      // camel case in the layout rather than underscored, so renaming them in the layout means
      // changing these R.id references too.
      id = R.id.deviceBind;
      MaterialCheckBox deviceBind = ViewBindings.findChildViewById(rootView, id);
      if (deviceBind == null) {
        break missingId;
      }

      // The drawer is the root itself rather than a descendant, so it is taken by cast; if the
      // layout's root is not a DrawerLayout, bind fails here with ClassCastException, after the
      // seven lookups above have succeeded.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.etime;
      TextView etime = ViewBindings.findChildViewById(rootView, id);
      if (etime == null) {
        break missingId;
      }

      id = R.id.exposed_dropdown_menu;
      AutoCompleteTextView exposedDropdownMenu = ViewBindings.findChildViewById(rootView, id);
      if (exposedDropdownMenu == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fabProgressCircle;
      FrameLayout fabProgressCircle = ViewBindings.findChildViewById(rootView, id);
      if (fabProgressCircle == null) {
        break missingId;
      }

      id = R.id.flow;
      TextView flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.game_all;
      LinearLayout gameAll = ViewBindings.findChildViewById(rootView, id);
      if (gameAll == null) {
        break missingId;
      }

      id = R.id.game_spinner;
      Spinner gameSpinner = ViewBindings.findChildViewById(rootView, id);
      if (gameSpinner == null) {
        break missingId;
      }

      // This is the plain framework CheckBox, whereas autoStart, deviceBind and minAfterStart are
      // MaterialCheckBox; changing a widget's class in the layout means changing its declared type
      // here and in the field to match.
      id = R.id.global;
      CheckBox global = ViewBindings.findChildViewById(rootView, id);
      if (global == null) {
        break missingId;
      }

      id = R.id.group_all;
      LinearLayout groupAll = ViewBindings.findChildViewById(rootView, id);
      if (groupAll == null) {
        break missingId;
      }

      id = R.id.host;
      EditText host = ViewBindings.findChildViewById(rootView, id);
      if (host == null) {
        break missingId;
      }

      id = R.id.layout_test;
      LinearLayout layoutTest = ViewBindings.findChildViewById(rootView, id);
      if (layoutTest == null) {
        break missingId;
      }

      id = R.id.lz_login;
      MaterialButton lzLogin = ViewBindings.findChildViewById(rootView, id);
      if (lzLogin == null) {
        break missingId;
      }

      id = R.id.lz_pass;
      EditText lzPass = ViewBindings.findChildViewById(rootView, id);
      if (lzPass == null) {
        break missingId;
      }

      id = R.id.lz_pass_text;
      TextView lzPassText = ViewBindings.findChildViewById(rootView, id);
      if (lzPassText == null) {
        break missingId;
      }

      id = R.id.lz_pass_text2;
      TextView lzPassText2 = ViewBindings.findChildViewById(rootView, id);
      if (lzPassText2 == null) {
        break missingId;
      }

      id = R.id.lz_text_choice_game;
      TextView lzTextChoiceGame = ViewBindings.findChildViewById(rootView, id);
      if (lzTextChoiceGame == null) {
        break missingId;
      }

      id = R.id.lz_text_choice_group;
      TextView lzTextChoiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (lzTextChoiceGroup == null) {
        break missingId;
      }

      id = R.id.lz_user;
      EditText lzUser = ViewBindings.findChildViewById(rootView, id);
      if (lzUser == null) {
        break missingId;
      }

      id = R.id.lz_user_text;
      TextView lzUserText = ViewBindings.findChildViewById(rootView, id);
      if (lzUserText == null) {
        break missingId;
      }

      // Lookups search the whole tree below rootView, so views nested inside this
      // CoordinatorLayout are found directly without first looking up their container.
      id = R.id.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.menu_exposed_dropdown;
      TextInputLayout menuExposedDropdown = ViewBindings.findChildViewById(rootView, id);
      if (menuExposedDropdown == null) {
        break missingId;
      }

      id = R.id.minAfterStart;
      MaterialCheckBox minAfterStart = ViewBindings.findChildViewById(rootView, id);
      if (minAfterStart == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.node_all;
      LinearLayout nodeAll = ViewBindings.findChildViewById(rootView, id);
      if (nodeAll == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.pb_waiting;
      LinearProgressIndicator pbWaiting = ViewBindings.findChildViewById(rootView, id);
      if (pbWaiting == null) {
        break missingId;
      }

      // Order decides what is reported: if host and port were both absent, the break at host fires
      // first and port is never checked, so only host is named in the message.
      id = R.id.port;
      EditText port = ViewBindings.findChildViewById(rootView, id);
      if (port == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      MaterialButton refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.reload;
      MaterialButton reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.status_all;
      LinearLayout statusAll = ViewBindings.findChildViewById(rootView, id);
      if (statusAll == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.stop;
      MaterialButton stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.tab_group;
      TabLayout tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.test_btn;
      MaterialButton testBtn = ViewBindings.findChildViewById(rootView, id);
      if (testBtn == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // This is the appcompat Toolbar, while topAppBar below is a MaterialToolbar; both are
      // required, and each lookup casts to its own declared type.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.tv_test_state;
      TextView tvTestState = ViewBindings.findChildViewById(rootView, id);
      if (tvTestState == null) {
        break missingId;
      }

      id = R.id.user_all;
      LinearLayout userAll = ViewBindings.findChildViewById(rootView, id);
      if (userAll == null) {
        break missingId;
      }

      id = R.id.user_password;
      LinearLayout userPassword = ViewBindings.findChildViewById(rootView, id);
      if (userPassword == null) {
        break missingId;
      }

      // Last required id; once it is found, every local in the block is non-null.
      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // rootView is cast a second time here for the root field, so rootView and drawerLayout refer
      // to one object; the argument list must follow the constructor's parameter order exactly.
      return new ActivityMainBinding((DrawerLayout) rootView, appSet, autoChoose, autoStart,
          bottomNavigation, changeBtn, checkAll, deviceBind, drawerLayout, etime,
          exposedDropdownMenu, fab, fabProgressCircle, flow, gameAll, gameSpinner, global, groupAll,
          host, layoutTest, lzLogin, lzPass, lzPassText, lzPassText2, lzTextChoiceGame,
          lzTextChoiceGroup, lzUser, lzUserText, mainContent, menuExposedDropdown, minAfterStart,
          navView, nodeAll, password, pbWaiting, port, recyclerView, refresh, reload, spinner,
          statusAll, statusText, stop, tabGroup, testBtn, textView, textView2, textView3, textView4,
          toolbar, topAppBar, tvTestState, userAll, userPassword, username);
    }
    // id still holds the value that failed, so the message can name it. For example,
    // "com.cysazo.android:id/fab" is reported when R.id.fab is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the non-null contract of bind, so callers never
    // receive a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
