/*
 * View contract for the logout dialog: progress, an error message, the logged-out state and
 * dismissal.
 */
package app.logout.v0;

public interface LogoutDialogView {
   void dismiss();

   void hideProgress();

   void showError(String message);

   void showLoggedOut();

   void showProgress();
}
