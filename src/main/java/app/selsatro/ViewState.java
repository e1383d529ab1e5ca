package app.selsatro;

public final class ViewState {

}
