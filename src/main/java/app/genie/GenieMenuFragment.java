/*
 * Adds a genie item to the host activity's options menu and keeps its icon in step with the header
 * style setting and with the visibility the presenter reports. onCreate builds the dependencies
 * from the app component. onResume subscribes to the presenter's genie state and to the
 * headerStyle setting, and onPause disposes both. Theme and visibility changes are stored in
 * fields and applied by invalidating the menu, which makes onPrepareOptionsMenu pick the icon and
 * its transparency again.
 */
package app.genie;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import app.call.AppComponent2;
import app.callstatus.BaseFragment;
import app.chat.info.AppModule;
import app.chat.info.ThemeMode;
import app.connectivity.SnackbarHelper;
import app.connectivity.SnackbarMessage;
import app.log.Logger2;
import app.settings.IntegerSettingMapper;
import app.settings.SettingsStore;
import app.ui.Analytics;
import app.ui.common.ToastNotifier;
import app.voice.call3.VoiceCurrentCallList;

import com.syvario.uc.R;
import com.syvario.uc.core.app.CoreApplication;

public class GenieMenuFragment extends BaseFragment implements GenieView {
    public Analytics analytics;
    public SettingsStore audioSettings;
    public Logger2 callManager;
    public SnackbarHelper contactFetcher;
    /**
     * Holds the subscriptions made in onResume; onPause disposes them.
     */
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    /**
     * Starts true, so the icon is drawn fully opaque until the presenter reports otherwise.
     */
    public boolean menuVisible = true;
    public GeniePresenter presenter;
    public ThemeMode themeStyle = ThemeMode.LIGHT_THEME;

    @Override // app.genie.GenieView
    public void showCallMenu(final SnackbarMessage snackbarMessage) {
        // Child 0 of the content frame is the root of the activity's own layout, used as the
        // parent for the end reason message.
        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
        this.contactFetcher.showEndReasonMessage(viewGroup, snackbarMessage);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        // The fields below are filled only when an activity is attached at this point; onResume
        // and onOptionsItemSelected use them without null checks.
        if (getActivity() != null) {
            AppComponent2.DialogBinder component = (AppComponent2.DialogBinder) CoreApplication.instance.getAppComponent().genieMenuCallback(new AppModule(getActivity()), new GenieMenuModule(this));
            this.presenter = component.geniePresenterProvider.get();
            VoiceCurrentCallList callList = component.appComponent.voiceCurrentCallListProvider.get();
            ToastNotifier toastNotifier = component.appComponent.toastNotifierProvider.get();
            this.analytics = component.appComponent.analyticsProvider.get();
            this.audioSettings = component.appComponent.settingsStoreProvider.get();
            this.callManager = component.appComponent.loggerProvider.get();
            this.contactFetcher = component.snackbarHelperProvider.get();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.genie_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_genie) {
            this.analytics.logEvent("ViewGenie");
            // The presenter is told whether the item is currently shown as active, through the
            // menuVisible flag.
            this.presenter.onGenieSelected(this.menuVisible);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.disposables.dispose();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem findItem = menu.findItem(R.id.menu_genie);
        // Skipped when the menu lacks the item or the fragment has no context.
        if (!(findItem == null || getContext() == null)) {
            if (this.themeStyle == ThemeMode.DARK_THEME) {
                findItem.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), R.drawable.ic_genie_light_btn));
            } else {
                findItem.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), R.drawable.ic_genie_btn));
            }
            // 255 is fully opaque and 127 is about half, so the inactive state dims the icon
            // instead of removing it.
            findItem.getIcon().setAlpha(this.menuVisible ? 255 : 127);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause disposed the previous set, and a disposed CompositeDisposable disposes anything
        // added later, so the subscriptions go into the value that renew returns.
        this.disposables = app.util.NullableUtilsKt.renew(this.disposables);
        this.disposables.add(this.presenter.observeGenieState());
        // Refresh the menu icon whenever the header style setting changes
        this.disposables.add(this.audioSettings
                .observeSetting("headerStyle")
                .map((io.reactivex.rxjava3.functions.Function<b.f.a.e<String>, b.f.a.e<Integer>>) IntegerSettingMapper.INSTANCE)
                .filter(b.f.a.e::c)
                .map(b.f.a.e::b)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ThemeChangeConsumer(this), new HeaderStyleErrorConsumer(this)));
    }

    @Override // app.genie.GenieView
    public void setIncomingCallVisible(boolean visible) {
        // Stored first so that the menu rebuild which follows reads the new value in
        // onPrepareOptionsMenu.
        this.menuVisible = visible;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }
}
