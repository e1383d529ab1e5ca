package app.settings2;

public final class HeaderBinder {
}
