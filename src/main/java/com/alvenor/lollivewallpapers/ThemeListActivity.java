/*
 * Shows the grid of themes with search, sort and help panels, either as the main screen or, when
 * started with extras, as a selector that hides the action bar and help panels and, with the
 * rotation flag, adds a done button returning RESULT_OK. onCreate binds the views, sends the user
 * to UpdateActivity when ThemeManager has no themes, builds the adapter and floating buttons, and
 * on a plain launch may show update, rating and feedback prompts. onResume re-sorts the grid when
 * the sort settings have moved, re-applies any search, and refreshes the labels for the chosen
 * theme or rotation, the music and the live wallpaper help from shared preferences. The nested
 * listener classes hold the activity and work on prefs, themeAdapter and sortButton, which
 * onCreate sets.
 */
package com.alvenor.lollivewallpapers;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.alvenor.lollivewallpapers.adapters.ThemeAdapter2;
import com.alvenor.lollivewallpapers.models.RotationEntry;
import com.alvenor.lollivewallpapers.models.Theme;
import com.alvenor.lollivewallpapers.utils.AdManager;
import com.alvenor.lollivewallpapers.utils.AppConfig;
import com.alvenor.lollivewallpapers.views.AutofitRecyclerView;
import com.alvenor.lollivewallpapers.views.FeedbackDialog;
import com.alvenor.lollivewallpapers.views.FloatingButton;
import com.alvenor.lollivewallpapers.views.FloatingButtonBuilder;
import com.alvenor.lollivewallpapers.views.RatingDialog;

import java.util.Calendar;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ThemeListActivity extends AppCompatActivity {
    @Bind(R.id.theme_list_lwp_help)
    RelativeLayout mLWPHelpLayout;
    @Bind(R.id.theme_selector_noresults)
    TextView mNoResultsView;
    @Bind(R.id.theme_selector_layout)
    LinearLayout mParentLayout;
    @Bind(R.id.theme_list_search_help)
    RelativeLayout mSearchHelpLayout;
    @Bind(R.id.theme_list_bgm_current)
    TextView mSelectedBGM;
    @Bind(R.id.theme_list_current)
    TextView mSelectedTheme;
    @Bind(R.id.theme_list_grid)
    AutofitRecyclerView mThemeRecyclerView;
    /**
     * Holds the themes shown in the grid and does the search filtering; its filter result decides
     * whether the grid or mNoResultsView is visible.
     */
    ThemeAdapter2 themeAdapter;
    SearchView searchView;
    /**
     * Default shared preferences, set in onCreate before the early exit, so hideSearchHelp and the
     * listeners can rely on it.
     */
    SharedPreferences prefs;
    public FloatingButton sortButton;
    private AdView adView;
    /**
     * First visible grid position, saved in onPause and restored in onResume after a re-sort.
     */
    private int scrollPosition = 0;
    /**
     * ThemeManager.getSortVersion() as of the last time this screen gave its adapter a sorted
     * list; onResume compares against it to spot a version change since then.
     */
    private int lastSortVersion = 0;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.theme_list_search_help_button_ok)
    void hideSearchHelp() {
        // The flag is written before the visibility check, so the panel stays hidden on later
        // launches even when it isn't showing now; onCreate shows it only while SHOW_SEARCH_HELP
        // is false.
        prefs.edit().putBoolean("SHOW_SEARCH_HELP", true).apply();
        if (mSearchHelpLayout.getVisibility() == RelativeLayout.VISIBLE) {
            // A 500 ms fade from opaque to clear. A view animation doesn't change visibility, so
            // SearchHelpAnimationListener sets the layout to GONE when it ends; without that the
            // panel would reappear.
            AlphaAnimation anim = new AlphaAnimation(1f, 0f);
            anim.setDuration(500);
            anim.setAnimationListener(new SearchHelpAnimationListener(this));
            mSearchHelpLayout.startAnimation(anim);
        }
    }
    @OnClick(R.id.theme_list_lwp_help_button_set)
    void launchWallpaperPicker() {
        // On API 16 and up the change-live-wallpaper screen opens with this app's
        // LiveWallpaperService preselected; when no activity handles it, and on older versions,
        // the general live wallpaper chooser opens instead. Any other failure, a missing chooser
        // included, is caught below and the tap does nothing.
        try {
            if (Build.VERSION.SDK_INT >= 16) {
                try {
                    Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, LiveWallpaperService.class));
                    intent.putExtra("SET_LOCKSCREEN_WALLPAPER", true);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"));
                }
            } else {
                startActivity(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"));
            }
        } catch (Exception e) {
            // Nothing
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_list);
        // ButterKnife.bind must follow setContentView, since the binder's required lookups throw
        // when the ids aren't in the view tree yet.
        ButterKnife.bind(this);
        if (getSupportActionBar() != null)
            getSupportActionBar().setElevation(0);
        // Any extras mean the screen was opened as a selector: no action bar here, and onResume
        // hides both help panels.
        if (getIntent().getExtras() != null && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        LiveWallpapersApplication.tracker.setScreenName("Theme list activity");
        LiveWallpapersApplication.tracker.send(new HitBuilders.ScreenViewBuilder().build());

        // The banner is added before the theme check below, so adView exists whenever banners are
        // on, which the margin calculation, onPause, onResume and onDestroy rely on. With a 50 dp
        // banner, its pixel height divided by density gives 50, so the floating buttons sit 66 dp
        // up.
        if (AppConfig.bannerAdsEnabled) {
            adView = AdManager.createBanner(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", null);
            mParentLayout.addView(adView);
        }

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // With no themes, removing PREF_THEMES_VERSION and starting UpdateActivity hands loading
        // over to that screen; the return skips the rest of setup.
        if (ThemeManager.getThemes() == null || ThemeManager.getThemes().isEmpty()) {
            prefs.edit().remove("PREF_THEMES_VERSION").apply();
            startActivity(new Intent(this, UpdateActivity.class));
            finish();
            return;
        }

        mThemeRecyclerView.setHasFixedSize(true);
        themeAdapter = new ThemeAdapter2(this, ThemeManager.getThemes());

        mThemeRecyclerView.setAdapter(themeAdapter);
        mThemeRecyclerView.addOnScrollListener(new ThemeScrollListener(this));

        // Floating buttons sit 16 above the banner height in dp when banners are on, and 16 from
        // the bottom otherwise.
        int bottomMargin = AppConfig.bannerAdsEnabled ?
                (int) (adView.getAdSize().getHeightInPixels(this) / getResources().getDisplayMetrics().density + 16) : 16;

        // Only a selector started with SELECTOR_MODE_ROTATION set to true gets the done button at
        // bottom start.
        if (getIntent().getExtras() != null &&
                getIntent().getExtras().getBoolean("com.alvenor.lollivewallpapers.SELECTOR_MODE_ROTATION")) {
            new FloatingButtonBuilder(this)
                    .setIcon(new BitmapDrawable(getResources(),
                            BitmapFactory.decodeResource(getResources(), R.drawable.ic_rotation_done)))
                    .setColor(ContextCompat.getColor(this, R.color.material_green_300))
                    .setGravity(Gravity.BOTTOM | Gravity.START)
                    .setMargins(16, 0, 0, bottomMargin)
                    .build()
                    .setOnClickListener(new RotationDoneClickListener(this));
        }

        sortButton = new FloatingButtonBuilder(this)
                        .setIcon(new BitmapDrawable(getResources(),
                                BitmapFactory.decodeResource(getResources(), R.drawable.ic_theme_list_sort)))
                        .setColor(ContextCompat.getColor(this, R.color.hextech_dividers))
                        .setGravity(Gravity.BOTTOM | Gravity.END)
                        .setMargins(0, 0, 16, bottomMargin)
                        .build();
        sortButton.setOnClickListener(new SortButtonClickListener(this));
        // Recording the version now keeps the first onResume from re-sorting the list just loaded,
        // unless the stored sort type differs from ThemeManager.sortType.
        lastSortVersion = ThemeManager.getSortVersion();

        // The panel keeps showing until hideSearchHelp stores true under SHOW_SEARCH_HELP.
        if (!prefs.getBoolean("SHOW_SEARCH_HELP", false))
            mSearchHelpLayout.setVisibility(RelativeLayout.VISIBLE);

        // The prompts below run only on a plain launch, never in selector mode.
        if (getIntent().getExtras() == null) {
            // A value of 0 is skipped, and the dialog shows only when appVersion is above the
            // installed version code, e.g. 42 against 40. Setting it to the installed code
            // afterwards makes this check fail on later creations unless appVersion changes again.
            if (LiveWallpapersApplication.appVersion != 0 &&
                    LiveWallpapersApplication.appVersion > LiveWallpapersApplication.getVersionCode(this)) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.settings_update_title)
                        .setMessage(R.string.settings_update_desc)
                        .setPositiveButton(R.string.settings_update_update,
                                new UpdateDialogClickListener(this))
                        .setNegativeButton(R.string.feedback_bt_later, null)
                        .show();
                LiveWallpapersApplication.appVersion = LiveWallpapersApplication.getVersionCode(this);
            }

            new RatingDialog(this).showIfNeeded();

            try {
                // feedback_status -1 turns the feedback prompt off; the missing-key default -2
                // marks a first run, which starts the status at 0 and records today's day of year
                // as last_popup_day.
                if (prefs.getInt("feedback_status", -2) != -1) {
                    if (prefs.getInt("feedback_status", -2) <= -2) {
                        prefs.edit().putInt("feedback_status", 0)
                                .apply();
                        prefs.edit().putInt("last_popup_day", Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
                                .apply();
                    } else {
                        // Otherwise the status holds the days since last_popup_day, written by the
                        // branch below: with last_popup_day 100, a launch on day 102 stores 2, and
                        // the next launch shows FeedbackDialog and records that day. When the year
                        // wraps, day 3 minus 360 stores -357, which the -2 test above treats as a
                        // first run.
                        int status = prefs.getInt("feedback_status", -2);
                        if (status >= 2) {
                            new FeedbackDialog(this).display();
                            prefs.edit().putInt("last_popup_day", Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
                                    .apply();
                        } else {
                            prefs.edit()
                                    .putInt("feedback_status", Calendar.getInstance().get(Calendar.DAY_OF_YEAR) -
                                            prefs.getInt("last_popup_day", 0)).apply();

                        }
                    }
                }
            } catch (Exception e) {
                // Any exception here, such as a non-int value under one of these keys, stores -1
                // and so turns the prompt off.
                prefs.edit().putInt("feedback_status", -1).apply();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_actionbar_theme_list, menu);

        MenuItem searchViewItem = menu.findItem(R.id.menu_actionbar_theme_list_search);
        // The search item's action view must be the support library SearchView, or this cast
        // fails.
        searchView = (SearchView) searchViewItem.getActionView();
        searchView.setQueryHint(getString(R.string.theme_list_search));
        // searchView stays null until the menu is created, which is why onResume checks it before
        // re-applying a query.
        searchView.setOnQueryTextListener(new ThemeQueryTextListener(this));

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AppConfig.bannerAdsEnabled) {
            // adView is created only when banners are on, so the same flag guards destroy, pause
            // and resume.
            adView.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item is handled; returning false for any other item leaves it to
        // default handling.
        boolean itemSelected = false;
        switch (item.getItemId()) {
            case R.id.menu_actionbar_theme_list_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                overridePendingTransition(R.anim.slide_in, R.anim.stay);
                itemSelected = true;
                break;
        }
        return itemSelected;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The cast assumes the grid's layout manager is a GridLayoutManager or a subclass of it.
        scrollPosition = ((GridLayoutManager) mThemeRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (AppConfig.bannerAdsEnabled) {
            adView.pause();
        }
    }

    @Override
    protected void onResume() {
        // The list is rebuilt only if the stored sort type differs from ThemeManager.sortType or the
        // ThemeManager.getSortVersion() version moved. An active search query is then re-applied,
        // so the grid or the no-results view matches the new data.
        int lastSortType = PreferenceManager.getDefaultSharedPreferences(this).getInt("THEME_SORTING", ThemeManager.SORT_NAME);
        if (ThemeManager.sortType != lastSortType || ThemeManager.getSortVersion() != lastSortVersion) {
            ThemeManager.resortThemes();
            themeAdapter.setThemes(ThemeManager.getThemes());
            lastSortVersion = ThemeManager.getSortVersion();
            // scrollPosition comes from onPause, so the grid returns to where it was before the
            // list was rebuilt.
            mThemeRecyclerView.scrollToPosition(scrollPosition);
            if (searchView != null && !searchView.getQuery().toString().isEmpty()) {
                boolean hasThemes = themeAdapter.filter(searchView.getQuery().toString());
                if (hasThemes) {
                    mThemeRecyclerView.setVisibility(RecyclerView.VISIBLE);
                    mNoResultsView.setVisibility(TextView.GONE);
                } else {
                    mThemeRecyclerView.setVisibility(RecyclerView.GONE);
                    mNoResultsView.setVisibility(TextView.VISIBLE);
                }
            }
        }
        // With rotation on, the label names the selected rotation list when RotationEntry.exists
        // finds it in prefs, and the none string otherwise.
        if (prefs.getBoolean("ROTATION_STATUS", false)) {
            String rotationList = prefs.getString("ROTATION_LIST_SELECTED", "");
            if (RotationEntry.exists(prefs, rotationList)) {
                rotationList = getString(R.string.theme_rotation_current,
                        prefs.getString("ROTATION_LIST_SELECTED", ""));
            } else {
                rotationList = getString(R.string.theme_rotation_current,
                        getString(R.string.settings_theme_none));
            }
            mSelectedTheme.setText(rotationList);
        } else {
            String theme = prefs.getString("THEME", "NONE");
            Theme selectedTheme = ThemeManager.getTheme(theme);
            // A stored id other than NONE that ThemeManager.getTheme can't resolve gets a
            // non-cancelable error. In the else branch selectedTheme is used only when the id is
            // neither NONE nor empty.
            if (selectedTheme == null && !theme.equalsIgnoreCase("NONE")) {
                // The dialog can't be cancelled, so the screen moves on only through
                // ErrorDialogClickListener, which reloads the theme data.
                new AlertDialog.Builder(this)
                        .setMessage(R.string.settings_themes_loading_err)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok,
                                new ErrorDialogClickListener(this))
                        .show();
            } else {
                String description;
                if (theme.equalsIgnoreCase("NONE") || theme.isEmpty())
                    description = getString(R.string.settings_theme_desc, getString(R.string.settings_theme_none));
                else
                    description = getString(R.string.settings_theme_desc, selectedTheme.getName());
                mSelectedTheme.setText(description);
            }
        }
        if (prefs.getBoolean("BGM_ENABLED", false)) {
            String theme = prefs.getString("THEME", "NONE");
            // Music is looked up per theme first: THEME abc reads BGM_FILE_abc, and only when that
            // is NONE or missing does the global BGM_FILE key fill the label.
            String bgm = prefs.getString("BGM_FILE_" + theme, "NONE");
            if (!bgm.equalsIgnoreCase("NONE")) {
                mSelectedBGM.setText(getString(R.string.settings_bgm_current,
                        prefs.getString("BGM_FILE_" + theme,
                                getString(R.string.settings_theme_none))));
            } else {
                mSelectedBGM.setText(getString(R.string.settings_bgm_current,
                        prefs.getString("BGM_FILE",
                                getString(R.string.settings_theme_none))));
            }
            mSelectedBGM.setVisibility(TextView.VISIBLE);
        } else {
            mSelectedBGM.setVisibility(TextView.GONE);
        }
        // On a plain launch the live wallpaper help shows when a theme other than NONE or empty,
        // or a rotation, is set while no live wallpaper is active or the active one has another
        // service name.
        if (getIntent().getExtras() == null) {
            WallpaperManager manager = WallpaperManager.getInstance(this);
            if (((!prefs.getString("THEME", "NONE").equals("NONE") &&
                    !prefs.getString("THEME", "NONE").isEmpty()) ||
                    prefs.getBoolean("ROTATION_STATUS", false)) &&
                    (manager.getWallpaperInfo() == null ||
                            (manager.getWallpaperInfo() != null &&
                                    !manager.getWallpaperInfo().getServiceName().equals("com.alvenor.lollivewallpapers.LiveWallpaperService")))) {
                mLWPHelpLayout.setVisibility(RelativeLayout.VISIBLE);
            } else {
                mLWPHelpLayout.setVisibility(RelativeLayout.GONE);
            }
        } else {
            mSearchHelpLayout.setVisibility(RelativeLayout.GONE);
            mLWPHelpLayout.setVisibility(RelativeLayout.GONE);
        }
        // With adResumeCount 3 the counter reaches 4 on the fourth resume, the interstitial shows
        // and the count starts again from 0.
        if (AppConfig.interstitialAdsEnabled) {
            AdManager.interstitialCounter++;
            if (AdManager.interstitialCounter > AdManager.adResumeCount) {
                AdManager.interstitialCounter = 0;
                AdManager.showInterstitial(this, AdManager.TYPE_RESUME, true);
            }
        }
        if (AppConfig.bannerAdsEnabled) {
            adView.resume();
        }
        super.onResume();
    }

    static class SearchHelpAnimationListener implements Animation.AnimationListener {
        private final ThemeListActivity activity;

        SearchHelpAnimationListener(ThemeListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            activity.mSearchHelpLayout.setVisibility(RelativeLayout.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /** Hides the sort button while the grid scrolls down and shows it again when it scrolls up. */
    private static class ThemeScrollListener extends RecyclerView.OnScrollListener {
        private final ThemeListActivity activity;

        ThemeScrollListener(ThemeListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // dy is the vertical scroll since the last call; 0 leaves the button as it is.
            if (dy > 0) {
                activity.sortButton.setVisibility(View.GONE);
            } else if (dy < 0) {
                activity.sortButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /** Ends the rotation selector. */
    static class RotationDoneClickListener implements View.OnClickListener {
        private final ThemeListActivity activity;

        RotationDoneClickListener(ThemeListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // setResult comes before finish so the starting activity receives RESULT_OK.
            activity.setResult(RESULT_OK);
            activity.finish();
            activity.overridePendingTransition(R.anim.stay, R.anim.slide_out);
        }
    }

    /** Lets the user choose the order, stores it as THEME_SORTING and re-sorts the grid. */
    static class SortButtonClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
        private final ThemeListActivity activity;

        SortButtonClickListener(ThemeListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.sort_title)
                    .setSingleChoiceItems(R.array.theme_sorting, activity.prefs.getInt("THEME_SORTING", ThemeManager.SORT_NAME), this)
                    .show();
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // apply updates the in-memory preferences at once, so the re-sort that follows can
            // read the new choice; refreshing lastSortVersion means onResume sees no version
            // change for this sort.
            activity.prefs.edit().putInt("THEME_SORTING", which).apply();
            ThemeManager.resortThemes();
            activity.themeAdapter.setThemes(ThemeManager.getThemes());
            activity.lastSortVersion = ThemeManager.getSortVersion();
            dialog.dismiss();
        }
    }

    /** Opens the app's store page. */
    static class UpdateDialogClickListener implements DialogInterface.OnClickListener {
        private final ThemeListActivity activity;

        UpdateDialogClickListener(ThemeListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        }
    }

    /** Filters the grid as the query changes, showing the no-results view when nothing matches. */
    static class ThemeQueryTextListener implements SearchView.OnQueryTextListener {
        private final ThemeListActivity activity;

        ThemeQueryTextListener(ThemeListActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Submitting filters the same way as typing, and returning true marks the event
            // handled.
            return onQueryTextChange(query);
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            boolean hasThemes = activity.themeAdapter.filter(newText);
            activity.mThemeRecyclerView.setVisibility(hasThemes ? RecyclerView.VISIBLE : RecyclerView.GONE);
            activity.mNoResultsView.setVisibility(hasThemes ? TextView.GONE : TextView.VISIBLE);
            return true;
        }
    }

    /** The stored theme is gone from the list: the list is loaded again, as with no data. */
    static class ErrorDialogClickListener implements DialogInterface.OnClickListener {
        private final ThemeListActivity activity;

        ErrorDialogClickListener(ThemeListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.prefs.edit().remove("PREF_THEMES_VERSION").apply();
            activity.startActivity(new Intent(activity, UpdateActivity.class));
            activity.finish();
        }
    }
}
