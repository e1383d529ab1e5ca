/*
 * Static helpers used across the app, in four groups: string parsing for patient and contact
 * addresses, typed reads from database cursors, big-endian conversion between bytes and numbers,
 * and internals for RxJava operators and view styling. The Rx helpers share state only through
 * what callers pass in. A work-in-progress counter and error collector link emitSerial,
 * tryEmitSubscriber, emitError and emitErrorSubscriber. One request counter links addRequested and
 * subtractProduced. A queue and sink link drainLoop and checkTerminated, which it calls before and
 * after each poll. The one static field, onErrorConsumer, is read by reportUndeliverable.
 */
package app.util2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.PopupWindow;

import app.alerts.Contact.Presence;
import app.callforwarding.CallForwardingActiveWhen;
import app.callforwarding.CallForwardingSetting;
import app.callforwarding.CallForwardingType;
import app.chat.info.MaterialColor;
import app.content.rx.FlowableTimeoutOperator;
import app.content.rx.HandlerSubscriber;
import app.content.rx.ObservableTimeoutOperator;
import app.handlers.CompositeHandler;
import app.inbox.action.CallLogType;
import app.util.ThrowingConsumer;
import app.util.ThrowingSupplier;
import app.voice.call3.CallType;
import app.voice.call3.VoiceCall;

import com.syvario.uc.R;
import com.syvario.uc.service.search.RosterSearchItem;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.NoWhenBranchMatchedException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.internal.observers.QueueDrainObserver;
import io.reactivex.rxjava3.internal.operators.observable.ObservableScalarXMap;
import io.reactivex.rxjava3.internal.subscriptions.EmptySubscription;
import io.reactivex.rxjava3.internal.subscriptions.ScalarSubscription;
import io.reactivex.rxjava3.internal.util.AtomicThrowable;
import io.reactivex.rxjava3.operators.SimplePlainQueue;
import io.reactivex.rxjava3.operators.SimpleQueue;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import org.jivesoftware.smack.util.StringUtils;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public class ViewUtils
{

    /**
     * Cuts at the first "::" only, so "a::b::c" gives "a"; a string without "::" comes back
     * unchanged. A null argument throws NullPointerException from indexOf.
     */
    public static String beforeDoubleColon(String s)
    {
        int i = s.indexOf("::");

        String result = s;

        if (i >= 0)
        {
            result = s.substring(0, i);
        }

        return result;
    }

    /**
     * Creates a pending intent that opens the app's launch activity.
     */
    public static PendingIntent getLauncherIntent(Context context)
    {
        String packageName = context.getPackageName();

        // getLaunchIntentForPackage returns null when the package has no launcher activity.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // Only a found intent is changed; with no launch activity, the null intent goes to
        // getActivity as is.
        if (launchIntent != null)
        {
            launchIntent.setPackage(null);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }

        // A fixed resource id serves as request code with flags 0, so calls with an equal intent
        // resolve to the same pending intent.
        PendingIntent pendingIntent =
            PendingIntent.getActivity(
                context,
                R.id.pending_intent_launcher, launchIntent, 0);

        return pendingIntent;
    }

    /**
     * Only PATIENT items are shortened. For them, Smack's parseName keeps the local part, so
     * "123@host" gives "123", while an id without '@' and any other item type is returned
     * unchanged. A null jid or type gives "" instead of null.
     */
    public static String normalizeJid(String jid, RosterSearchItem.RosterItemType rosterItemType)
    {
        if (jid==null || rosterItemType==null)
        {
            return "";
        }
        if (rosterItemType.equals(RosterSearchItem.RosterItemType.PATIENT))
        {
            if (jid.lastIndexOf("@")==-1)
            {
                return jid;
            } else {
                return StringUtils.parseName(jid);
            }
        } else {
            return jid;
        }
    }

    public static String buildPatientAddress(String networkSiteJid, String patientId)
    {
        if(networkSiteJid==null || patientId==null)
        {
            return null;
        }

        int i = networkSiteJid.indexOf("::");
        if(i >= 0)
        {
            return networkSiteJid.substring(0,i) + "@patient." + patientId;
        }

        return null;
    }

    /**
     * Turns a plain MRN into a patient id, "<mrn>::Patient", whose part before "::" is what
     * buildPatientAddress makes the patient's address from. A null or blank MRN gives null.
     */
    public static String toHl7Id(String mrn)
    {
        if (mrn == null || mrn.trim().isEmpty())
        {
            return null;
        }
        return mrn + "::Patient";
    }

    /**
     * Takes the part before the first '@' and appends "::Patient::name", so "abc@host" gives
     * "abc::Patient::name"; a null id or one without '@' gives null.
     */
    public static String buildPatientNameKey(String patientJid)
    {
        String uid = null;
        if (patientJid!=null) {
            int i = patientJid.indexOf("@");
            if (i>=0) {
                uid = patientJid.substring(0,i);
                return uid+"::Patient::name";
            }
        }

        return null;
    }

    /**
     * The key is looked up by name on every call; a null cell is passed through as whatever
     * getString returns, and getColumnStringOrDefault relies on that null to choose its default.
     */
    public static final String getColumnString(Cursor cursor, String key)
    {
        int columnIndex = cursor.getColumnIndex(key);
        String string = cursor.getString(columnIndex);
        return string;
    }

    public static final String getColumnStringOrDefault(Cursor cursor, String key, String def) {

        String s = getColumnString(cursor, key);

        if(s == null) {
            return def;
        }

        return s;
    }

    /**
     * Returns -1 both for null or unparsable text and for text that really is "-1", so callers
     * cannot tell those apart.
     */
    public static final int parseLeadingInt(String str)
    {
        if(str == null)
        {
            return -1;
        }

        // only the part before the first ':' is parsed
        int colon = StringsKt.indexOf(str, ':', 0, false);
        if (colon != -1)
        {
            str = str.substring(0, colon);
        }

        // toIntOrNull accepts an optional leading sign and returns null for "", for non-digits and
        // for values outside the int range. For example "12:abc" gives 12, "abc:1" gives -1 and
        // ":5" gives -1.
        Number num = StringsKt.toIntOrNull(str);

        if (num != null)
        {
            return num.intValue();
        }

        return -1;
    }


    /**
     * A SQL NULL cell gives null; any other text must be a well-formed UUID, or UUID.fromString
     * throws IllegalArgumentException.
     */
    public static final UUID getUuidAt(Cursor cursor, int index)
    {
        if (!cursor.isNull(index))
        {
            return UUID.fromString(cursor.getString(index));
        }

        return null;
    }


    public static final UUID getUuidByKey(Cursor cursor, String key) {
        return getUuidAt(cursor, cursor.getColumnIndex(key));
    }

    /**
     * len is an end index into bytes, not a count: the ints come from bytes[offset] up to
     * bytes[len - 1]. For example offset 2 and len 10 give 8 bytes and two ints. Any range that is
     * empty, has a negative offset or is not a multiple of four gives an empty array instead of an
     * exception.
     */
    public static int[] bytesToIntArray(byte[] bytes, int offset, int len)
    {
        if ( len == 0
                ||
                offset < 0)
        {
            return new int[] {};
        }

        if (len <= offset)
        {
            return new int[] {};
        }

        final int intPerChunk = 4; // 1 int = 4 bytes
        final int dataBytesLen = len - offset;
        if (dataBytesLen % intPerChunk != 0)
        {
            return new int[] {};
        }

        final int numInts = (len - offset) / intPerChunk;
        if (numInts == 0)
        {
            return new int[] {};
        }

        final int[] byt = new int[ numInts ];

        // wrap sets the buffer position to offset, and asIntBuffer starts there in the buffer's
        // default big-endian order, so bytes {0,0,1,0} read as 256. len must not exceed
        // bytes.length, or wrap throws IndexOutOfBoundsException.
        ByteBuffer wrap = ByteBuffer.wrap(bytes, offset, len - offset);
        wrap.asIntBuffer().get(byt);  // bulk get()

        return byt;
    }


    /**
     * True means the same session now carries a different call id. A null call gives false, while
     * a null updatedCall throws on getSessionId. areEqual compares the ids null-safely.
     */
    public static boolean isCallUpdated(VoiceCall call, VoiceCall updatedCall){
        return call == null ? false :
                Intrinsics.areEqual(updatedCall.getSessionId(), call.getSessionId()) && !Intrinsics.areEqual(updatedCall.getCallId(), call.getCallId());
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Both the session id and the call id must match, compared null-safely; either call null gives
     * false.
     */
    public static boolean isSameCall(VoiceCall first, VoiceCall second) {
        if(first == null || second == null) return false;
        else return Intrinsics.areEqual(second.getSessionId(), first.getSessionId()) && Intrinsics.areEqual(second.getCallId(), first.getCallId());
    }

    /**
     * A setting is valid only when neither its type nor its activeWhen is NONE. Beyond that,
     * ALT_NUMBER needs a non-empty alternate number and ENTITY needs a non-empty target or display
     * name. Every other type passes once the NONE checks do.
     */
    public static final boolean isValidContact(CallForwardingSetting $this$isValid) {
        CallForwardingType type = $this$isValid.getType();
        if (type != CallForwardingType.NONE && $this$isValid.getActiveWhen() != CallForwardingActiveWhen.NONE) {
            if (type == CallForwardingType.ALT_NUMBER) {
                CharSequence altNumber = $this$isValid.getAltNumber();
                if (altNumber == null || altNumber.length() == 0) {
                    return false;
                }
            }
            if ($this$isValid.getType() != CallForwardingType.ENTITY) {
                return true;
            }
            // an entity needs a target or a display name
            CharSequence target = $this$isValid.getTarget();
            if (target != null && target.length() != 0) {
                return true;
            }
            CharSequence displayName = $this$isValid.getDisplayName();
            if (displayName != null && displayName.length() != 0) {
                return true;
            }
        }

        return false;
    }


    /**
     * Joins the initial value and the pairs' values in order; each pair's first
     * element is the separator placed before its value. Blank parts are skipped.
     */
    public static final String joinPairs(String initial, kotlin.Pair<String, String>... addOverrides) {
        String result = "";
        Collection head = CollectionsKt.listOf(new kotlin.Pair<>("", initial));
        ArrayList list = new ArrayList<>(head.size() + addOverrides.length);
        list.addAll(head);
        list.addAll(ArraysKt.asList(addOverrides));

        for (Object item : list) {
            kotlin.Pair pair = (kotlin.Pair) item;
            String separator = (String) pair.getFirst();
            String value = (String) pair.getSecond();
            String[] parts = new String[2];
            // A blank running result is turned into null so listOfNotNull drops it and no leading
            // separator is written.
            if (StringsKt.isBlank(result)) {
                result = null;
            }
            parts[0] = result;
            if (value == null || StringsKt.isBlank(value)) {
                value = null;
            }
            parts[1] = value;
            // With one non-null part, joinToString returns that part alone; with none it returns
            // "".
            result = CollectionsKt.joinToString(CollectionsKt.listOfNotNull(parts), separator, "", "", -1, "...", null);
        }

        return result;
    }


    /**
     * A null base gives null, and a null word leaves the base unchanged. Otherwise one space and
     * the word are added, so "Dr" and "Lee" give "Dr Lee" while an empty word gives "Dr " with a
     * trailing space.
     */
    public static final String appendWord(String $this$plus, String word) {
        if($this$plus==null) {
            return null;
        }

        StringBuilder stringBuilder = new StringBuilder($this$plus);
        String pre = " ";
        if(word==null) {
            pre = "";
            word = "";
        }

        word = pre + word;
        stringBuilder.append(word);

        return stringBuilder.toString();
    }

    /**
     * Maps by enum position, not by constant: ordinal 4 gives 2, ordinal 6 gives 0 and all others
     * give 1, so reordering RosterItemType changes the codes. A null type throws
     * NullPointerException.
     */
    public static Integer rosterItemCode(RosterSearchItem.RosterItemType rosterItemType) {
        int ordinal = rosterItemType.ordinal();
        return ordinal != 4 ? ordinal != 6 ? 1 : 0 : 2;
    }


    public static void checkNotNull(Object pattern, String res_str)
    {
        if (pattern == null ) {
            throw new IllegalArgumentException(res_str);
        }
    }

    /**
     * tryAddThrowableOrReport stores the error or, once the collector is already terminated,
     * reports it instead and returns false. Raising wip from 0 means no emission is running, so
     * this thread terminates the observer. A higher count leaves termination to the thread inside
     * emitSerial, which sees the extra count when it decrements.
     */
    public static void emitError(Observer<?> observer, Throwable error, AtomicInteger wip, AtomicThrowable collector) {
        if (collector.tryAddThrowableOrReport(error)) {
            if (wip.getAndIncrement() == 0) {
                collector.tryTerminateConsumer(observer);
            }
        }

    }


    public static void reportUndeliverable(Throwable error) {
        // The volatile consumer is read once, so a concurrent change cannot affect this call.
        io.reactivex.functions.Consumer c = onErrorConsumer;

        Throwable e = error;
        if (error == null) {
            e = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }

        // The listed exception types pass through as they are; any other error is wrapped in
        // UndeliverableException first.
        boolean isPlugin =
            e instanceof OnErrorNotImplementedException
                || e instanceof MissingBackpressureException
                || e instanceof IllegalStateException
                || e instanceof NullPointerException
                || e instanceof IllegalArgumentException
                || e instanceof CompositeException;

        if (!isPlugin) {
            e = new UndeliverableException(e);
        }

        // When the consumer accepts the error, handling ends there. If it throws, its throwable is
        // printed and given to the thread's uncaught-exception handler, and control then falls
        // through so e is printed and handed to the handler as well.
        if (c != null) {
            try {
                c.accept(e);
                return;
            } catch (Throwable t) {
                t.printStackTrace();
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, t);
            }
        }

        e.printStackTrace();
            Thread currentThread = Thread.currentThread();
            currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, e);
    }

    /**
     * The Subscriber counterpart of emitError, with the same counter and collector rules.
     */
    public static void emitErrorSubscriber(Subscriber<?> subscriber, Throwable error, AtomicInteger wip, AtomicThrowable collector) {
        if (collector.tryAddThrowableOrReport(error)) {
            if (wip.getAndIncrement() == 0) {
                collector.tryTerminateConsumer(subscriber);
            }
        }
    }


    /**
     * Returns true only when this call won the counter from 0 to 1, delivered the value and found
     * no concurrent signal. If another emission holds the counter, the value is neither delivered
     * nor stored here and false comes back. If an error arrived during onNext, the collector
     * terminates the subscriber and false also comes back.
     */
    public static <T> boolean tryEmitSubscriber(Subscriber<? super T> subscriber, T value, AtomicInteger wip, AtomicThrowable collector) {
        boolean b = false;
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            subscriber.onNext(value);
            if (wip.decrementAndGet() == 0) {
                b = true;

            }
            else {
                collector.tryTerminateConsumer(subscriber);
            }

        }

        return b;
    }

    /**
     * Same protocol as tryEmitSubscriber for an Observer, without a result. When the counter is
     * busy the value is skipped.
     */
    public static <T> void emitSerial(Observer<? super T> ojc, T value,
                                      AtomicInteger wip, AtomicThrowable collector)
    {
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {

            ojc.onNext(value);

            if (wip.decrementAndGet() != 0)
            {
                collector.tryTerminateConsumer(ojc);
            }
        }
    }

    /**
     * A null closeable means the action is not run and nothing is closed. Exceptions from the
     * supplier or the action propagate after close has run. Exceptions from close go to
     * onError.accept and are not rethrown, so an action's exception is never masked by a failing
     * close.
     */
    public static <T extends Closeable> void closeAfterCall(ThrowingSupplier<T> getCloseable, ThrowingConsumer<T> action, b.f.a.a<Exception> onError) throws Exception {
        T getter = null;

        try {
            getter = getCloseable.call();
            if (getter!=null)
            {
                action.accept(getter);
            }
        } finally {
            if (getter!=null) {
                try {
                    getter.close();
                } catch (Exception ex) {
                    onError.accept(ex);
                }
            }
        }

    }


    /**
     * Long.MAX_VALUE stands for an unbounded request and is never decremented. The loop retries
     * the compare-and-set until no other thread changed the count in between, then returns the
     * remaining amount.
     */
    public static long subtractProduced(AtomicLong requests, long n)
    {
        for (;;)
        {
            long r = requests.get();
            if (r==Long.MAX_VALUE)
            {
                return Long.MAX_VALUE;
            }

            long u = r-n;
            // Producing more than was requested is passed to RxJavaPlugins.onError, and the count clamps to
            // zero instead of going negative. For example, r = 10 and n = 3 store 7, while r = 2
            // and n = 5 store 0.
            if (u < 0)
            {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + u));
                u = 0;
            }

            if (requests.compareAndSet(r, u))
            {
                return u;
            }
        }
    }

    /**
     * Returns the count as it was before the addition, so a caller can see a 0 and know it must
     * start emitting. For example a stored 5 plus 3 stores 8 and returns 5. The sum saturates at
     * Long.MAX_VALUE.
     */
    public static long addRequested(AtomicLong requests, long n)
    {
        do {
            long r = requests.get();

            if (r == Long.MAX_VALUE)
            {
                return Long.MAX_VALUE;
            }

            long u = ViewUtils.saturatedAdd(r, n);
            if (requests.compareAndSet(r, u))
            {
                return r;
            }
        } while (true);
    }

    /**
     * Like addRequested, but both Long.MIN_VALUE and Long.MAX_VALUE are left in place and returned
     * unchanged.
     */
    public static long addRequestedSigned(AtomicLong requests, long n)
    {
        do {
            long r = requests.get();

            if (r == Long.MIN_VALUE)
            {
                return Long.MIN_VALUE;
            }

            if (r == Long.MAX_VALUE)
            {
                return Long.MAX_VALUE;
            }

            long u = ViewUtils.saturatedAdd(r, n);
            if (requests.compareAndSet(r, u))
            {
                return r;
            }
        } while (true);
    }

    public static final String readText(XmlPullParser $this$readText) throws XmlPullParserException, IOException {
        String text = readElementText($this$readText);
        return text;
    }

    /**
     * Reads the text of the current element and moves to the next tag;
     * returns an empty string when the element has no text.
     */
    public static String readElementText(XmlPullParser parser) throws XmlPullParserException, IOException {
        String text;
        if (parser.next() == XmlPullParser.TEXT) {
            text = parser.getText();
            parser.nextTag();
        } else {
            text = "";
        }
        return text;
    }

    /**
     * Observable.create runs the same HandlerSubscriber instance for every subscriber of the
     * returned Observable.
     */
    public static Observable<Message> observeMessages(CompositeHandler handler) {
        HandlerSubscriber source = new HandlerSubscriber(handler);
        return Observable.create(source);
    }

    /**
     * Goes through the Observable overload, so the same first-item-or-three-seconds rule applies.
     */
    public static final <T> Completable asCompletable(Flowable<T> $this$asCompletable) {
        Observable<T> observable = Observable.fromPublisher($this$asCompletable);
        return asCompletable(observable);
    }

    /**
     * count of zero or less gives an empty list. Each slot holds the same value reference, so a
     * mutable value is shared by all of them.
     */
    public static final <T> List<T> listOfCopies(int count, T value) {
        IntRange range = RangesKt.until(0, count);
        ArrayList<T> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator iterator = range.iterator();
        while (iterator.hasNext()) {
            ((IntIterator) iterator).nextInt();
            list.add(value);
        }
        return list;
    }

    /**
     * Completes on the first item or on completion, or after three seconds at the latest.
     */
    public static final <T> Completable asCompletable(Observable<T> $this$asCompletable) {
        // firstElement ends after the first item, and ignoreElement turns that item into
        // completion; an error before the first item still fails the Completable.
        Maybe<T> firstElement = $this$asCompletable.firstElement();
        // On timeout the fallback Completable.complete() is used, so waiting never ends in a
        // TimeoutException. The timer runs on the computation scheduler.
        Completable completable = firstElement.ignoreElement().timeout(3L, TimeUnit.SECONDS, Schedulers.computation(), Completable.complete());
        return completable;
    }

    // Rounds up to the next power of two.
    public static int nextPowerOfTwo(int value) {
        // Example: value 5 gives 5 - 1 = 4, which has 29 leading zeros, so 1 << 3 = 8. A value
        // that is already a power of two, such as 8, maps to itself, because 7 also has 29 leading
        // zeros.
        return 1 << 32 - Integer.numberOfLeadingZeros(value - 1);
    }

    public static final String callForwardingSubDomain(String domain) {
        // For a domain "host" this gives "call.forwarding.host"; a null domain gives
        // "call.forwarding.null".
        return "call.forwarding." + domain;
    }

    /**
     * Add two values and saturate on overflow.
     * @param a the first value
     * @param b the second value
     * @return the result or Long.MAX_VALUE if overflow happens
     */
    public static long saturatedAdd(long a, long b)
    {
        // Overflow is noticed by the sum turning negative. For example Long.MAX_VALUE + 1 wraps to
        // Long.MIN_VALUE, so Long.MAX_VALUE is returned instead.
        long u = a + b;
        if (u < 0)
        {
            return Long.MAX_VALUE;
        }
        return u;
    }

    /**
     * Same range rules as bytesToIntArray, with two bytes per value and len as an end index. The
     * default big-endian order reads bytes {1, 2} as 258.
     */
    public static short[] bytesToShortArray(byte[] bytes, int offset, int len)
    {
        if ( len == 0
                ||
                offset < 0)
        {
            return new short[] {};
        }

        if (len <= offset)
        {
            return new short[] {};
        }

        final int shortPerChunk = 2; // 1 short = 2 bytes

        final int dataBytesLen = len - offset;
        if (dataBytesLen % shortPerChunk !=0)
        {
            return new short[] {};
        }

        final int numShorts = (len - offset) / shortPerChunk;
        if (numShorts == 0)
        {
            return new short[] {};
        }

        final short[] byt = new short[ numShorts ];

        ByteBuffer wrap = ByteBuffer.wrap(bytes, offset, len - offset);
        wrap.asShortBuffer().get(byt);  // bulk get()

        return byt;
    }

    /**
     * The message uses the class's canonical name, so String.class gives "java.lang.String must be
     * set".
     */
    public static <T> void requireNotNull(T value, Class<T> clazz)
    {
        if (value == null)
        {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }

    public static final void showBelow(PopupWindow $this$show, View anchorView) {

        // showAsDropDown places the popup's top-left corner at the anchor's bottom-left corner.
        $this$show.showAsDropDown(anchorView);

    }


    /**
     * Check if the done flag is true and the queue is empty.
     */
    public static  <T, U> boolean checkTerminated(boolean d,
                                           boolean empty,
                                           Observer<?> observer,
                                           boolean delayError,
                                           SimpleQueue<?> q,
                                           Disposable disposable,
                                           QueueDrainObserver<?, ?, ?> sink)
    {
        // When sink is cancelled, the queue is cleared and disposable is disposed before the done flag
        // is looked at. The method then returns true.
        if (sink.cancelled())
        {
            q.clear();
            disposable.dispose();
            return true;
        }

        // With delayError, terminates only when d is true and the queue is empty. Without it, an
        // error terminates at once and clears the queue.
        if (d)
        {
            // With delayError and items still queued, nothing happens here and false lets the
            // caller keep draining. The stored error is delivered only after the last item.
            if (delayError)
            {
                if (empty)
                {
                    // The disposable is released before the terminal signal is sent, and in these
                    // branches it may be null.
                    if (disposable != null)
                    {
                        disposable.dispose();
                    }
                    Throwable err = sink.error();
                    if (err != null)
                    {
                        observer.onError(err);
                    }
                    else
                    {
                        observer.onComplete();
                    }
                    return true;
                }
            }
            else
            {
                Throwable err = sink.error();
                if (err != null)
                {
                    q.clear();
                    if (disposable != null)
                    {
                        disposable.dispose();
                    }
                    observer.onError(err);
                    return true;
                }
                else if (empty)
                {
                    if (disposable != null)
                    {
                        disposable.dispose();
                    }
                    observer.onComplete();
                    return true;
                }
            }
        }

        // false means the stream goes on and the caller may poll again; true means a terminal
        // signal was sent or the sink was cancelled, and the caller must stop.
        return false;
    }

    /**
     * Delegates to skipToEnd, so the parser must be on a START_TAG.
     */
    public static final void skipElement(XmlPullParser $this$skip) throws XmlPullParserException, IOException {
        skipToEnd($this$skip);
    }

    /**
     * Writes v most significant byte first, so 0x01020304 fills dest[offset] to dest[offset + 3]
     * with 1, 2, 3, 4. dest needs four bytes from offset, or an ArrayIndexOutOfBoundsException is
     * thrown.
     */
    public static void writeIntBigEndian(int v, byte dest[], int offset)
    {
        dest[offset] = (byte) (v>>24);
        dest[offset+1] = (byte) (v>>16);
        dest[offset+2] = (byte) (v>>8);
        dest[offset+3] = (byte) v;
    }

    public static void skipToEnd(XmlPullParser $this$skipToEnd) throws XmlPullParserException, IOException {
        // The parser must sit on a start tag.
        if ($this$skipToEnd.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        } else {
            // depth counts the open elements, starting with the current one. For <a><b/></a> it
            // goes 1, 2, 1, 0, and the parser stops on </a>, the matching end tag. Text and other
            // events leave depth unchanged.
            int depth = 1;

            while(depth != 0) {
                switch($this$skipToEnd.next()) {
                    case XmlPullParser.START_TAG:
                        ++depth;
                        break;
                    case XmlPullParser.END_TAG:
                        --depth;
                }
            }

        }
    }


    /**
     * Only VirtualMachineError, ThreadDeath and LinkageError are rethrown; any other throwable
     * returns normally, so the caller can pass it on as an ordinary error.
     */
    public static void rethrowIfFatal(Throwable t)
    {
        if (t instanceof VirtualMachineError)
        {
            throw (VirtualMachineError) t;
        }
        if (t instanceof ThreadDeath)
        {
            throw (ThreadDeath) t;
        }
        if (t instanceof LinkageError)
        {
            throw (LinkageError) t;
        }
    }

    public static final <T> List<T> orDefault(List<? extends T> $this$default, T... def) {
        Intrinsics.checkNotNullParameter(def, "default");
        // A non-empty list is returned as the same object. An empty one is replaced by a list
        // built from a copy of the defaults, so [] with "x" and "y" gives [x, y].
        return $this$default.isEmpty() ? CollectionsKt.listOf(Arrays.copyOf(def, def.length)) : (List<T>) $this$default;
    }

    public static final <T> Observable<T> timeoutUntilFirstItem(Observable<T> $this$timeoutUntilFirst, long time, TimeUnit timeUnit) {
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");

        // publish with a selector shares a single subscription to the source inside the function,
        // and subscribers get the Observable that the ObservableTimeoutOperator returns.
        Observable result = ((Observable) $this$timeoutUntilFirst).publish(new ObservableTimeoutOperator<>(time, timeUnit));
        return result;
    }


    public static <T, U> void drainLoop(SimplePlainQueue<T> q, Observer<? super U> observer, boolean delayError, Disposable disposable, QueueDrainObserver<?, T, U> sink) {
        // missed starts at 1, the amount this pass gives back through sink.leave when the queue
        // runs dry. If two more signals arrived meanwhile, leave(-1) returns 2 and the outer loop
        // runs again with missed = 2.
        int missed = 1;
        boolean d;
        T v;
        boolean empty;
        // The outer check catches a termination or cancellation that happened while this thread
        // was between passes, before any poll.
        while (!checkTerminated(sink.done(), q.isEmpty(), observer, delayError, q, disposable, sink))
        {
            while (true) {

                // sink.done() is read before polling. If it was already set and the poll comes back
                // empty, checkTerminated can end the drain without skipping an item.
                d = sink.done();
                v = q.poll();

                empty = v == null;

                if (checkTerminated(d, empty, observer, delayError, q, disposable, sink))
                {
                    return;
                }

                if (empty)
                {
                    // sink.leave receives -missed. A result of 0 ends the drain. Any other value
                    // becomes the new missed count, and the outer check runs again.
                    int wip = sink.leave(-missed);
                    if (wip == 0) {
                        return;
                    } else {
                        missed = wip;
                    }
                    break;
                }

                // Items reach the observer only through sink.accept, after checkTerminated has
                // allowed them.
                sink.accept(observer, v);
            }
        }
    }

    /**
     * The publish-with-selector form of timeoutUntilFirstItem, using FlowableTimeoutOperator;
     * value is handed to the operator along with the time.
     */
    public static final <T> Observable<T> timeoutUntilFirstOr(Observable<T> $this$timeoutUntilFirst, long time, TimeUnit timeUnit, T value) {
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");

        Observable result = ((Observable) $this$timeoutUntilFirst).publish(new FlowableTimeoutOperator<>(time, timeUnit, value));
        return result;
    }



    /**
     * Tints the view's background with the disabled color unless it is enabled.
     */
    public static final void setBackgroundDimmed(View $this$dimmBackground, boolean enabled) {

        // A null view or a view without background is left as it is.
        if($this$dimmBackground != null) {

            Context context = $this$dimmBackground.getContext();

            // The color is looked up from the view's context on every call.
            int dimmedColor = context.getColor(R.color.directory_secondary_action_disabled_background);

            Drawable background = $this$dimmBackground.getBackground();

            if(background!= null) {
                // A null filter clears any tint set earlier, so calling again with true undoes a
                // dimmed state. SRC_ATOP draws the color only over the drawable's painted pixels,
                // keeping its shape.
                PorterDuffColorFilter value = enabled ? null : new PorterDuffColorFilter((int)dimmedColor, PorterDuff.Mode.SRC_ATOP);

                background.setColorFilter(value);
            }
        }
    }

    /**
     * The order of the checks matters: "12345" gives DIRECT_DIAL_NUMBER, "u-a-7" gives CONTACT,
     * and anything else gives USER. An empty jid leaves allDigits true and is classed as a
     * direct-dial number. Character.isDigit also accepts non-ASCII digits.
     */
    public static final CallLogType classifyJid(String jid) {
        Intrinsics.checkNotNullParameter(jid, "jid");
        boolean allDigits = true;

        for(int index = 0; index < jid.length(); ++index) {
            if(!Character.isDigit(jid.charAt(index))) {
                allDigits = false;
                break;
            }
        }

        if(allDigits) {
            return CallLogType.DIRECT_DIAL_NUMBER;
        } else if(StringsKt.startsWith(jid, "u-a-", false)) {
            return CallLogType.CONTACT;
        } else {
            return CallLogType.USER;
        }
    }

    /**
     * Units are binary, 1024 apart, and the largest fitting one is chosen: 1023 gives "1023 B",
     * 1536 gives "1.50 KB" and 1073741824 gives "1.00 GB". Negative sizes fall through to bytes.
     * Locale.US keeps the decimal point a '.' whatever the device locale.
     */
    public static String formatSize(long size)
    {
        if (size >= 1024L * 1024L * 1024L) {
            return String.format(Locale.US,
                    "%.2f GB",
                    (float) size / (float) (1024 * 1024 * 1024));
        }

        if (size >= 1024L * 1024L) {
            return String.format(Locale.US,
                    "%.2f MB",
                    (float) size / (float) (1024 * 1024));
        }

        if (size >= 1024L) {
            return String.format(Locale.US,
                    "%.2f KB",
                    (float) size / (float) 1024);
        }

        return String.format(Locale.US,
                "%d B",
                size);
    }

    public static final boolean getBooleanAt(Cursor $this$getBoolean, int index) {
        // Any non-zero int counts as true, not just 1.
        return $this$getBoolean.getInt(index) != 0;
    }


    public static final boolean getBooleanByKey(Cursor cursor, String name) {
        return getIntByKey(cursor, name) != 0;
    }



    /**
     * The source's value is read synchronously through Supplier.get. A null value completes at
     * once; otherwise the mapper's source is either read the same way, when it is a Supplier, or
     * subscribed to directly.
     */
    public static <T, R> boolean tryScalarFlatMapObservable(ObservableSource<T> source,
                                                     Observer<? super R> s,
                                                     Function<? super T, ? extends ObservableSource<? extends R>> mapper)
    {
        // Returns false only when source is not a Supplier, which leaves subscribing to the
        // caller. Every other path returns true and calls s.c before any s.a or s.b.
        if (source instanceof Supplier)
        {
            Object t;

            try
            {
                t = ((Supplier) source).get();
            }
            catch (Throwable ex)
            {
                // Fatal errors propagate from here instead of reaching the observer, both for this
                // call and for the mapper call below.
                rethrowIfFatal(ex);
                s.onSubscribe(EmptyDisposable.INSTANCE);
                s.onError(ex);
                return true;
            }

            if (t == null) {
                s.onSubscribe(EmptyDisposable.INSTANCE);
                s.onComplete();
                return true;
            }

            ObservableSource r;

            try {
                Object mapped = mapper.apply((T) t);
                Objects.requireNonNull(mapped, "The mapper returned a null ObservableSource");
                r = (ObservableSource) mapped;

            } catch (Throwable ex) {
                rethrowIfFatal(ex);
                s.onSubscribe(EmptyDisposable.INSTANCE);
                s.onError(ex);
                return true;
            }


                if (r instanceof Supplier) {
                    Object u;

                    try {
                        u = ((Supplier) r).get();
                    } catch (Throwable ex) {
                        rethrowIfFatal(ex);
                        s.onSubscribe(EmptyDisposable.INSTANCE);
                        s.onError(ex);
                        return true;
                    }

                    if ( u==null )
                    {
                        s.onSubscribe(EmptyDisposable.INSTANCE);
                        s.onComplete();
                        return true;
                    }

                    // ScalarDisposable emits the value and then completes when run, unless it was
                    // disposed in between; onSubscribe must come first so the observer can dispose
                    // it.
                    ObservableScalarXMap.ScalarDisposable scalar = new ObservableScalarXMap.ScalarDisposable(s, u);
                    s.onSubscribe(scalar);
                    scalar.run();
                } else {
                    r.subscribe(s);
                }
            return true;
        }
        return false;
    }



    public static final int getIntByKey(Cursor cursor, String name) {
        return cursor.getInt(cursor.getColumnIndex(name));
    }

    /**
     * A SQL NULL cell gives def instead of the 0 that getInt would return.
     */
    public static final int getIntOrDefault(Cursor $this$getInt, String name, int def) {

        int index = $this$getInt.getColumnIndex(name);

        if (!$this$getInt.isNull(index)) {
            return getIntByKey($this$getInt, name);
        }

        return def;
    }



    public static <T, R> boolean tryScalarFlatMapPublisher(Publisher<T> source,
                                                            Subscriber<? super R> subscriber ,
                                                            Function<? super T, ? extends Publisher<? extends R>> mapper )
    {
        // Same rules as tryScalarFlatMapObservable: false only for a source that is not a
        // Supplier, and subscriber.g is always called before subscriber.a or subscriber.b.
        if (source instanceof Supplier)
        {
            Object t;

            try {
                t = ((Supplier) source).get();
            } catch (Throwable throwable) {
                rethrowIfFatal(throwable);
                subscriber.onSubscribe(EmptySubscription.INSTANCE);
                subscriber.onError(throwable);
                return true;
            }

            if (t==null)
            {
                subscriber.onSubscribe(EmptySubscription.INSTANCE);
                subscriber.onComplete();
                return true;
            }

            Publisher r;

            try {
                Object mapped = mapper.apply((T) t);
                Objects.requireNonNull(mapped, "The mapper returned a null Publisher");
                r = (Publisher) mapped;

            } catch (Throwable ex) {
                rethrowIfFatal(ex);
                subscriber.onSubscribe(EmptySubscription.INSTANCE);
                subscriber.onError(ex);
                return true;
            }

            if (r instanceof Supplier) {
                Object u;
                try {
                    u = ((Supplier) r).get();
                } catch (Throwable ex) {
                    rethrowIfFatal(ex);
                    subscriber.onSubscribe(EmptySubscription.INSTANCE);
                    subscriber.onError(ex);
                    return true;
                }
                if ( u==null )
                {
                    subscriber.onSubscribe(EmptySubscription.INSTANCE);
                    subscriber.onComplete();
                    return true;
                }

                // ScalarSubscription holds the value until the subscriber requests at least one
                // item, and then emits it and completes, so backpressure is kept.
                subscriber.onSubscribe(new ScalarSubscription(subscriber, u));
            } else {
                r.subscribe(subscriber);
            }
            return true;
        }
        return false;
    }

    /**
     * The attribute must resolve to a color resource, because only typedValue.resourceId is passed
     * to getColor; resolveAttribute with resolveRefs true follows references until it reaches that
     * resource.
     */
    public static int resolveColorAttr(Context $this$resolveColorAttr, int resId) {
        android.content.res.Resources.Theme theme = $this$resolveColorAttr.getTheme();
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(resId, typedValue, true);

        int resourceId = typedValue.resourceId;
        return $this$resolveColorAttr.getColor(resourceId);

    }


    /**
     * Example: sizes 3, 5, 2 and 4 give two results, map of the four items at index 0 and at index
     * 1. The extra items in the longer lists are ignored.
     */
    public static final <T1, T2, T3, T4, R> List<R> zipLists(List<? extends T1> l1, List<? extends T2> l2, List<? extends T3> l3, List<? extends T4> l4, Function4<? super T1, ? super T2, ? super T3, ? super T4, ? extends R> map) {
        Intrinsics.checkNotNullParameter(l1, "l1");
        Intrinsics.checkNotNullParameter(l2, "l2");
        Intrinsics.checkNotNullParameter(l3, "l3");
        Intrinsics.checkNotNullParameter(l4, "l4");
        Intrinsics.checkNotNullParameter(map, "map");

        Iterable sizes = CollectionsKt.listOf(new Integer[]{l1.size(), l2.size(), l3.size(), l4.size()});

        Iterator iterator = sizes.iterator();

        // the shortest list decides the length of the result
        Comparable min;
        if (!iterator.hasNext())
        {
            min = null;
        } else {
            min = (Comparable) iterator.next();
            while (iterator.hasNext())
            {
                Comparable next = (Comparable) iterator.next();
                if (min.compareTo(next) > 0)
                {
                    min = next;
                }
            }
        }

        Integer length = (Integer) min;
        List result;

        if (length != null) {

            IntRange range = RangesKt.until(0, length.intValue());
            ArrayList destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
            result = destination;
            Iterator indices = range.iterator();

            while(indices.hasNext()) {
                int it = ((IntIterator) indices).nextInt();
                destination.add(map.invoke(l1.get(it), l2.get(it), l3.get(it), l4.get(it)));
            }
        } else {
            result = CollectionsKt.emptyList();
        }

        return result;
    }

    /**
     * Colors depend on Presence's declaration order. Ordinals 0 and 2 give available, 1, 3 and 5
     * give unavailable, and 4 gives offline. A null status or any later ordinal returns -1.
     */
    public static int contactColor(Resources $this$contactColor, Presence status) {
        if (status == null) {
            return -1;
        }

        switch (status.ordinal()) {
            case 0:
            case 2:
                return $this$contactColor.getColor(R.color.contact_available);
            case 1:
            case 3:
            case 5:
                return $this$contactColor.getColor(R.color.contact_unavailable);
            case 4:
                return $this$contactColor.getColor(R.color.contact_offline);
            default:
                return -1;
        }
    }


    /**
     * Uses the same ordinal groups as contactColor, which must stay in step with it. A null status
     * gives WHITE_1000, and an ordinal above 5 throws NoWhenBranchMatchedException instead of
     * falling back.
     */
    public static final MaterialColor contactBadgeColor(Presence status) {
        MaterialColor value;

        if (status == null) {
            value = MaterialColor.WHITE_1000;
        } else {
            switch (status.ordinal()) {

                case 0:
                case 2:
                    value = MaterialColor.GREEN_500;
                    break;

                case 4:
                    value = MaterialColor.GRAY_500;
                    break;

                case 1:
                case 3:
                case 5:
                    value = MaterialColor.RED_500;
                    break;

                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        return value;
    }

    public static final Date getDateAt(Cursor $this$getDate, int index) {
        // The column holds milliseconds since the epoch, which new Date(long) takes directly; a
        // SQL NULL cell gives null rather than the epoch.
        return $this$getDate.isNull(index) ? null : new Date($this$getDate.getLong(index));
    }


    /**
     * def is used only for a SQL NULL cell.
     */
    public static final Date getDateByKey(Cursor cursor, String columnName, Date def) {
        Date date = getDateAt(cursor,cursor.getColumnIndex(columnName));

        return date != null ? date : def;
    }

    public static final boolean isGenieJid(String str) {
        // The jid counts as this call type when the number before its first ':' equals
        // CallType.GENIE's value.
        return parseLeadingInt(str) == CallType.GENIE.getValue();
    }

    /**
     * Only the first letter and the letter after the last space are used. For example "ada
     * lovelace" gives "AL", "Mary Ann Lee" gives "ML" and "ada" gives "A". Other whitespace such
     * as tabs does not split words. Null or blank input gives "".
     */
    public static String initials(String str) {
        if (str == null) {
            return "";
        }

        String trimmed = str.trim();
        if (trimmed.length() == 0) {
            return "";
        }

        StringBuilder builder = new StringBuilder(2);
        builder.append(Character.toUpperCase(trimmed.charAt(0)));

        // first letter of the last word
        int lastSpace = trimmed.lastIndexOf(' ');

        // trim removes trailing spaces, so a found space is never the last char and lastSpace + 1
        // stays in range.
        if (lastSpace > 0) {
            builder.append(Character.toUpperCase(trimmed.charAt(lastSpace + 1)));
        }

        return builder.toString();
    }


    /**
     * Read once per call by reportUndeliverable; left null, errors are printed and handed to the
     * current thread's uncaught-exception handler.
     */
    public static volatile io.reactivex.functions.Consumer<? super Throwable> onErrorConsumer;

    public static byte[] shortToBytes(short myShort)
    {
        byte[] byteArray = new byte[2];

        // The mask keeps bits 8 to 15 after sign extension, so the high byte comes out right for
        // negative values too: 0x1234 gives {0x12, 0x34} and (short) -1 gives {-1, -1}.
        byteArray[0] = (byte) ((myShort & 0xFF00) >> 8);  // MSB

        byteArray[1] = (byte) (myShort & 0x00FF);         // LSB

        return byteArray;
    }

    public static final float dimAlpha(boolean enabled) {
        float alpha;
        // Disabled items use half opacity.
        if(enabled) {
            alpha = 1.0F;
        } else {
            alpha = 0.5F;
        }

        return alpha;
    }


    public static final int visibilityOfTrue(boolean $this$visibility) {
        byte visibility;
        if($this$visibility) {
            // True hides the view.
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }

        return visibility;
    }

    /**
     * The reverse of visibilityOfTrue: true shows the view and false removes it from layout.
     */
    public static final int visibilityOfFalse(boolean $this$visibility) {
        byte visibility;
        if($this$visibility) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        return visibility;
    }

    public static boolean isEmpty(String str) {
        // Null and zero-length strings are empty; whitespace is not.
        return str == null || str.isEmpty();
    }

    public static boolean isBlank(String str) {
        // Null, empty and whitespace-only strings are blank.
        return str == null || str.trim().isEmpty();
    }

    public static boolean isNumeric(String str) {
        // Digits only; empty is not numeric.
        if (str == null || str.isEmpty()) {
            return false;
        }
        for (int index = 0; index < str.length(); ++index) {
            if (!Character.isDigit(str.charAt(index))) {
                return false;
            }
        }
        return true;
    }

    public static void hideKeyboard(Context context, View view) {
        // A null context or view does nothing.
        if (context == null || view == null) {
            return;
        }
        android.view.inputmethod.InputMethodManager manager =
            (android.view.inputmethod.InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Flag 0 sets neither HIDE_IMPLICIT_ONLY nor HIDE_NOT_ALWAYS.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** The theme's primary colour, used to tint notifications. */
    public static int getColor(Context context) {
        // Goes through resolveColorAttr, so colorPrimary must point to a color resource and not to
        // a literal color value.
        return resolveColorAttr(context, android.R.attr.colorPrimary);
    }
}
