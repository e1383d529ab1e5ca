package com.syvario.uc.smack.debugger;

import app.log.Logger2;

import java.io.Reader;
import java.io.Writer;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.debugger.SmackDebugger;
import org.jivesoftware.smack.util.ObservableReader;
import org.jivesoftware.smack.util.ObservableWriter;

import xmpp.debugger.DebuggerHolder;
import xmpp.debugger.DebuggerListener;
import xmpp.debugger.DebuggerProvider;

/**
 * Smack debugger (named by smack.debuggerClass) that writes the XML read and written on a
 * connection to the app log. The app component injects the log (AppComponent.injectLogDebugger).
 */
public class LogDebugger implements SmackDebugger {
    private static final String TAG = "LogDebugger";

    public Logger2 log = Logger2.getInstance();

    private final Connection connection;
    private final PacketListener readerListener = new DebuggerListener(this);
    private final DebuggerProvider readerObserver = new DebuggerProvider(this);
    private final DebuggerHolder writerObserver = new DebuggerHolder(this);
    private Reader reader;
    private Writer writer;

    public LogDebugger(Connection connection, Writer writer, Reader reader) {
        this.connection = connection;
        // Smack creates the debugger by its class name; the app's graph, once it exists, gives it the log.
        com.syvario.uc.core.app.CoreApplication app = com.syvario.uc.core.app.CoreApplication.instance;
        if (app != null && app.getAppComponent() != null) {
            app.getAppComponent().injectLogDebugger(this);
        }
        this.reader = observe(reader);
        this.writer = observe(writer);
    }

    private Reader observe(Reader reader) {
        ObservableReader observable = new ObservableReader(reader);
        observable.addReaderListener(readerObserver);
        return observable;
    }

    private Writer observe(Writer writer) {
        ObservableWriter observable = new ObservableWriter(writer);
        observable.addWriterListener(writerObserver);
        return observable;
    }

    /** XML read from the server, its patient queries and patient items redacted (PatientDataRedactor). */
    public void logReceived(String xml) {
        log.debug(TAG, "RCV (" + connection.hashCode() + "): " + app.util.PatientDataRedactor.INSTANCE.redactPatientQueries(xml));
    }

    /** XML sent to the server, redacted so. */
    public void logSent(String xml) {
        log.debug(TAG, "SENT (" + connection.hashCode() + "): " + app.util.PatientDataRedactor.INSTANCE.redactPatientQueries(xml));
    }

    @Override
    public Reader newConnectionReader(Reader newReader) {
        ((ObservableReader) reader).removeReaderListener(readerObserver);
        reader = observe(newReader);
        return reader;
    }

    @Override
    public Writer newConnectionWriter(Writer newWriter) {
        ((ObservableWriter) writer).removeWriterListener(writerObserver);
        writer = observe(newWriter);
        return writer;
    }

    @Override
    public void userHasLogged(String user) {
        log.info(TAG, "User logged (" + connection.hashCode() + "): " + user);
    }

    @Override
    public Reader getReader() {
        return reader;
    }

    @Override
    public Writer getWriter() {
        return writer;
    }

    @Override
    public PacketListener getReaderListener() {
        return readerListener;
    }

    @Override
    public PacketListener getWriterListener() {
        return null;
    }
}
