/*
 * Keeps app settings as name/value string rows in the configuration table, with a
 * ConcurrentHashMap cache in front. Synchronous getters go through getSetting, which reads the
 * cache and, on a miss, queries the table and fills the cache. Writes go through putSetting, which
 * updates cache and table together; the typed put helpers only turn values into text first.
 * Observable getters build on observeSetting, which reloads a setting when its row URI or the
 * database signals a change, then apply mapper classes to parse the text. The constructor
 * subscribes to the database action stream so that every action clears the whole cache.
 */
package app.settings;

import android.annotation.SuppressLint;
import android.net.Uri;

import app.alerts.DatabaseHelper;
import app.callforwarding.CallForwardingActiveWhen;
import app.callforwarding.CallForwardingSetting;
import app.callforwarding.CallForwardingType;
import app.content.rx.ContentChangeNotifier;
import app.conversation.model.AccessLevel;
import app.engage.query.DialerType;
import app.inbox.InboxMode;
import app.inbox.filter.list.FilterType;
import app.inbox.settab.TabSide;
import app.log.Logger2;
import app.pin.expiry.PinStatus;
import app.terminology.Industry;
import app.ui.recentduration.RecentDurationType;
import b.f.a.e;
import com.syvario.uc.data.XMPPTable;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class SettingsStore {
    /**
     * Returned by getCallForwardingSettings when c() is false for the stored
     * callForwardingSettings value.
     */
    public static final CallForwardingSetting DEFAULT_CALL_FORWARDING = new CallForwardingSetting(CallForwardingType.VOICEMAIL, null, null, CallForwardingActiveWhen.UNANSWERED, false, null);
    public final DatabaseHelper database;
    /**
     * Setting name to text; ConcurrentHashMap takes no null values, so a name missing here,
     * whether not yet loaded or not in the table, makes getSetting query the database on every
     * call.
     */
    public final ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();
    public final ContentChangeNotifier contentResolver;

    @SuppressLint({"CheckResult", "RxLeakedSubscription"})
    public SettingsStore(DatabaseHelper databaseHelper, ContentChangeNotifier contentChangeNotifier, Logger2 logger2) {
        database = databaseHelper;
        contentResolver = contentChangeNotifier;
        // Every database action wipes the cache, since rows may have changed beneath it; errors on
        // that stream go to a ConfigurationErrorLogger built on logger2.
        databaseHelper.actionsObservable().subscribe(new CacheClearer(this), new ConfigurationErrorLogger(logger2));
    }

    public Observable<e<PinStatus>> pinStatusObservable() {
        return observeSetting("pinStatus").map(LevelEnumMapper.INSTANCE);
    }

    public Observable<Boolean> quickTipsShownObservable() {
        // Parsed with BooleanParseMapper, then FlagOrTrueMapper calls f(true), where the filter
        // streams below pass false.
        return observeSetting("quick_tips_shown")
                .map(BooleanParseMapper.INSTANCE)
                .map(FlagOrTrueMapper.INSTANCE);
    }

    /** The quick tips flag, under the name the main screen reads. */
    public Observable<Boolean> getQuickTipsShown() {
        return quickTipsShownObservable();
    }

    public Observable<RecentDurationType> recentDurationObservable() {
        // RecentDurationSetter stores this value by its toString(), and TimeoutEnumMapper maps the
        // text back.
        return observeSetting("recentDuration").map(TimeoutEnumMapper.INSTANCE);
    }

    // The same streams under the property names the filter screens read
    public Observable<RecentDurationType> getRecentDurationType() {
        return recentDurationObservable();
    }

    public Observable<Boolean> getFilterReadEnabled() {
        return filterReadEnabledObservable();
    }

    public Observable<Boolean> getFilterUnreadByOthers() {
        return filterUnreadByOthersObservable();
    }

    // Re-reads the setting whenever its row or the database changes
    public final Observable<e<String>> observeSetting(final String setting) {
        // Each call builds the row URI for this one setting name to watch.
        final Uri uri = XMPPTable.generateRowUri(Configuration.class, setting);
        Flowable uriChanges = contentResolver.observe(uri);
        // A change on the row's URI or any database action triggers a reload through
        // SettingLoader, and mergeWith(just(uri)) adds one trigger at subscription so the first
        // value loads at once; switchMap drops a load still running when a newer trigger comes,
        // and distinctUntilChanged drops a result equal to the one before.
        return Observable.merge(uriChanges.toObservable(), database.actionsObservable()).mergeWith(Observable.just(uri)).switchMap(new SettingLoader(this, setting)).distinctUntilChanged();
    }

    // Emits on every change to the configuration table, whichever setting it is
    public Observable<Uri> observeConfigurationChanges() {
        return contentResolver.observeTables(Configuration.class).toObservable();
    }

    public final Single<e<String>> observeSettingSingle(final String setting) {
        SettingValueProvider provider = new SettingValueProvider(this, setting);
        // Single.defer calls the SettingValueProvider only when subscribed, so each subscriber
        // reads the setting then, not when this method is called.
        return Single.defer(provider);
    }

    public boolean supportsMultiSelectTemplates() {
        return getBooleanSetting("supportMultiSelectTemplates");
    }

    public boolean supportsReadReceipts() {
        return getBooleanSetting("supportReadReceipts");
    }

    public boolean isCoverageRequestAllowed() {
        return getBooleanSetting("coverage_request_allowed");
    }

    public boolean useLargeFonts() {
        return getBooleanSetting("useLargeFonts");
    }

    public Observable<Boolean> useLargeFontsObservable() {
        // Merges live values read through LargeFontsReader with one value that LargeFontsMapper
        // derives from a constant true, then drops consecutive repeats.
        return Observable.merge(observeSetting("useLargeFonts").map(new LargeFontsReader(this)), Observable.just(true).map(new LargeFontsMapper(this))).distinctUntilChanged();
    }

    public boolean hasNonSyvarioVoiceMode() {
        e<String> clientCallModeAsString = getSetting("clientCallModes");
        // An absent setting counts as Syvario voice mode and gives false.
        return clientCallModeAsString.c() && DialerType.fromValue(clientCallModeAsString.b()) != DialerType.SYVARIO_VOICE;
    }

    public Observable<e<String>> myJidObservable() {
        return observeSetting("myJid");
    }

    /**
     * Keeps cache and table in step: a null value deletes both the cached entry and the row, any
     * other value overwrites both.
     */
    public void putSetting(String key, String value) {
        try {
            if (value == null) {
                cache.remove(key);
                database.remove(new Configuration(key, null));
            } else {
                // The cache is written before the database, so a throwing database call would
                // leave a value cached that the table lacks.
                cache.put(key, value);
                database.createOrUpdate(new Configuration(key, value));
            }
        } catch (Exception e) {
            // Clearing everything makes later reads go back to the database; the exception does
            // not reach the caller.
            cache.clear();
        }
    }

    public final void putBoxedBoolean(String key, Boolean value) {
        // A null Boolean removes the setting rather than storing the text null.
        putSetting(key, value == null ? null : value.toString());
    }

    public final void putBoolean(String key, boolean value) {
        putSetting(key, Boolean.toString(value));
    }

    public final void putLong(String key, long value) {
        putSetting(key, Long.toString(value));
    }

    public final void putBoxedInteger(String key, Integer value) {
        // Stored as decimal text through Long.toString so getLongSetting and getBoxedLongSetting
        // can read it back; null removes the setting.
        putSetting(key, value == null ? null : Long.toString(value.intValue()));
    }

    public final void putBoxedLong(String key, Long value) {
        putSetting(key, value == null ? null : Long.toString(value.longValue()));
    }

    public void putCallForwardingSettings(CallForwardingSetting settings) {
        // Stored as Gson JSON, which uses field names as keys, so renaming a CallForwardingSetting
        // field leaves that field unread in values stored earlier.
        putSetting("callForwardingSettings", new com.google.gson.Gson().toJson(settings));
    }

    public void putFilterSetting(FilterType type, Boolean enabled) {
        // Each FilterType writes its own key, read by the matching filter Observable below; a null
        // enabled removes the key, and any other type writes nothing.
        switch (type) {
            case ENABLE_FILTERS:
                putBoxedBoolean("filterIsEnabled", enabled);
                return;
            case UNACCEPTED_ALERTS:
                putBoxedBoolean("filterUnacceptedAlert", enabled);
                return;
            case UNREAD_MESSAGES:
                putBoxedBoolean("filterUnreadMessages", enabled);
                return;
            case UNREAD_BY_OTHERS:
                putBoxedBoolean("filterUnreadByOthers", enabled);
                return;
            case READ:
                putBoxedBoolean("filterReadEnabled", enabled);
                return;
            default:
                return;
        }
    }

    public void putPinStatus(PinStatus pinStatus) {
        // A null status deletes the setting; otherwise its toString() is stored for
        // LevelEnumMapper in pinStatusObservable to read.
        if (pinStatus != null) {
            putSetting("pinStatus", pinStatus.toString());
        } else {
            putSetting("pinStatus", null);
        }
    }

    public Completable inboxTabAction(TabSide tabSide, InboxMode mode) {
        // Only LEFT selects the left key; every other TabSide value uses inboxRightTab.
        String key = tabSide == TabSide.LEFT ? "inboxLeftTab" : "inboxRightTab";
        SettingEnumSaver saver = new SettingEnumSaver(this, mode, key);
        // Completable.defer runs SettingEnumSaver only on subscription, so nothing is written
        // until the Completable is subscribed.
        return Completable.defer(saver);
    }

    public Observable<e<String>> tokenObservable() {
        return observeSetting("token");
    }

    public Observable<Boolean> isPlacementsSupportedObservable() {
        return observeSetting("isPlacementsSupported")
                .map(BooleanParseMapper.INSTANCE)
                .map(DefaultFalseBooleanMapperI.INSTANCE);
    }

    public Observable<Boolean> settingCanSetCustomTabsObservable() {
        return observeSetting("settingCanSetCustomTabs")
                .map(BooleanParseMapper.INSTANCE)
                .map(DefaultFalseBooleanMapperE.INSTANCE);
    }

    public boolean isPatientAccessFull() {
        AccessLevel patientAccess = AccessLevel.FULL;
        // When c() is false the default FULL stands; otherwise the text is upper-cased with
        // Locale.ROOT, avoiding locale case rules such as Turkish dotless i, so full gives FULL,
        // and text naming no AccessLevel makes valueOf throw IllegalArgumentException.
        if (getSetting("patient_access_details").c()) {
            patientAccess = AccessLevel.valueOf(getSetting("patient_access_details").b().toUpperCase(Locale.ROOT));
        }
        return patientAccess == AccessLevel.FULL;
    }

    public Observable<DialerType> clientCallModeObservable() {
        return observeSetting("clientCallModes").map(ThemeNameMapper.INSTANCE);
    }

    public e<String> getSetting(String key) {
        String result = cache.get(key);
        // On a miss the row is queried by its name; putIfAbsent keeps a value another thread
        // cached in the meantime, though this call still returns the value it read.
        if (result == null) {
            try {
                Configuration row = database.<com.j256.ormlite.dao.Dao<Configuration, String>, Configuration>getDao(Configuration.class).queryForId(key);
                if (row != null) {
                    String value = row.getValue();
                    cache.putIfAbsent(key, value);
                    result = value;
                }
            } catch (Exception ignored) {
            }
        }
        // result is null both when no row exists and when the query threw; neither case is cached,
        // so the next call queries again.
        return e.e(result);
    }

    /** The participant limit, under the name the directory dialog calls. */
    public int getMaxParticipants() {
        return getMaxAllowableParticipants();
    }

    public int getMaxAllowableParticipants() {
        if (supportsMultiSelectTemplates()) {
            // The stored long is cast to int, so a stored 25 gives 25; without multi-select
            // template support Integer.MAX_VALUE is returned whatever is stored.
            return (int) getLongSetting("maxAllowableParticipants", Integer.MAX_VALUE);
        }
        return Integer.MAX_VALUE;
    }

    public long getAppBackgroundedTime() {
        // 0 until setAppBackgroundedTime has stored a value.
        return getLongSetting("appBackgroundedTime", 0);
    }

    public void setAppBackgroundedTime(long time) {
        putLong("appBackgroundedTime", time);
    }

    /** Minutes of inactivity after which the session times out, when the policy sets one. */
    public e<Integer> getClientInactivityTimeout() {
        return getSetting("clientInactivityTimeout").d(Integer::valueOf);
    }

    public final boolean getBooleanSetting(String key) {
        e<String> src = getSetting(key);
        // Boolean.parseBoolean is true only for the text true in any case, so values such as yes
        // or 1 read as false.
        return src.c() && Boolean.parseBoolean(src.b());
    }

    public Observable<e<CallForwardingSetting>> callForwardingSettingsObservable() {
        return observeSetting("callForwardingSettings").map(JsonObjectMapper.INSTANCE);
    }

    public e<CallForwardingSetting> getCallForwardingSettings() {
        e<String> src = getSetting("callForwardingSettings");
        if (src.c()) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // Malformed JSON makes fromJson throw JsonSyntaxException, which reaches the caller.
            return e.e(gson.fromJson(src.b(), CallForwardingSetting.class));
        }
        return e.e(DEFAULT_CALL_FORWARDING);
    }

    public DialerType getClientCallMode() {
        e<String> src = getSetting("clientCallModes");
        if (src.c()) {
            return DialerType.fromValue(src.b());
        }
        return DialerType.SYVARIO_VOICE;
    }

    public Observable<e<InboxMode>> inboxDefaultTabObservable(TabSide tabSide) {
        return observeSetting(tabSide == TabSide.LEFT ? "inboxDefaultLeftTab" : "inboxDefaultRightTab").map(SafeEnumMapper.INSTANCE);
    }

    public Observable<e<String>> directAccessNumberObservable() {
        return observeSetting("directAccessNumber");
    }

    public e<String> getDomain() {
        String username;
        e<String> myJid = getMyJid();
        if (myJid.c()) {
            username = myJid.b();
            // Keeps the text after the last @, so name@host gives host; with no @ lastIndexOf
            // returns -1 and substring(0) returns the whole JID.
            return e.e(username.substring(username.lastIndexOf("@") + 1));
        }
        return (e<String>) e.b_4;
    }

    public Observable<Boolean> filterReadEnabledObservable() {
        // Each filter stream parses the text with BooleanParseMapper and then applies its own
        // mapper class; putFilterSetting writes the keys these streams read.
        return observeSetting("filterReadEnabled")
                .map(BooleanParseMapper.INSTANCE)
                .map(DefaultFalseBooleanMapperG.INSTANCE);
    }

    public Observable<Boolean> filterUnacceptedAlertObservable() {
        return observeSetting("filterUnacceptedAlert")
                .map(BooleanParseMapper.INSTANCE)
                .map(DefaultFalseBooleanMapperC.INSTANCE);
    }

    public Observable<Boolean> filterUnreadByOthersObservable() {
        return observeSetting("filterUnreadByOthers")
                .map(BooleanParseMapper.INSTANCE)
                .map(FlagOrFalseMapper.INSTANCE);
    }

    public Observable<Boolean> filterUnreadMessagesObservable() {
        return observeSetting("filterUnreadMessages")
                .map(BooleanParseMapper.INSTANCE)
                .map(FlagOrFalseBisMapper.INSTANCE);
    }

    public app.terminology.Industry getIndustry() {
        // f receives the PATIENT industry text as its argument, and fromIndustry maps the
        // resulting text to an Industry.
        String value = getSetting("industry").f(app.terminology.Industry.PATIENT.getIndustry());
        return Industry.Companion.fromIndustry(value);
    }

    public Observable<Boolean> filterIsEnabledObservable() {
        return observeSetting("filterIsEnabled")
                .map(BooleanParseMapper.INSTANCE)
                .map(DefaultFalseBooleanMapperA.INSTANCE);
    }

    public e<Boolean> isPinAuthenticationEnabled() {
        return getSetting("isPinAuthenticationEnabled").d(Boolean::valueOf);
    }

    public final long getLongSetting(String key, long defaultValue) {
        e<String> src = getSetting(key);
        // defaultValue applies only when c() is false; stored text that is not a whole number,
        // such as 12.5, makes parseLong throw NumberFormatException.
        return src.c() ? Long.parseLong(src.b()) : defaultValue;
    }

    public final Long getBoxedLongSetting(String key) {
        return getSetting(key).d(Long::parseLong).f(null);
    }

    public Observable<Boolean> multiSelectIsEnabledObservable() {
        return observeSetting("multiSelectIsEnabled")
                .map(BooleanParseMapper.INSTANCE)
                .map(DefaultFalseBooleanMapperH.INSTANCE);
    }

    public e<String> getMyJid() {
        return getSetting("myJid");
    }

    public Integer getPanicCallVolume() {
        Long volume = getBoxedLongSetting("panicCallVolume");
        // The stored long is narrowed with an int cast, and a null from getBoxedLongSetting stays
        // null.
        return volume != null ? (int) volume.longValue() : null;
    }
}
