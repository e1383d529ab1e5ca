/*
 * RxJava mapping function that runs two count queries on each incoming Uri. It counts messages
 * still sending or failed in unexpired conversations through CountQueryRunner, and wraps the two
 * totals in a LogoutDialogModel.
 */
package app.logout.v0;

import android.net.Uri;

import io.reactivex.rxjava3.functions.Function;

public final class UnsentMessageCountMapper implements Function {
   public final CountQueryRunner queryRunner;

   public UnsentMessageCountMapper(CountQueryRunner queryRunner) {
      this.queryRunner = queryRunner;
   }

   @Override
   public final Object apply(Object value) {
      CountQueryRunner runner = this.queryRunner;
      // The cast fails for anything other than a Uri. The Uri itself is not used in the queries;
      // each arrival only triggers a fresh count.
      Uri uri = (Uri)value;
      // media still being sent or failed to send
      long mediaCount = runner.queryCount("SELECT count(*) AS count\nFROM messages AS m\nINNER JOIN conversations AS c ON m.conversation = c._id\nWHERE c.expired = 0\n  AND m.media_sending_state in ('SENDING', 'FAILED')");
      // plain messages still being sent or failed to send
      long messageCount = runner.queryCount("SELECT count(*) AS count\nFROM messages AS m\nINNER JOIN conversations AS c ON m.conversation = c._id\nWHERE c.expired = 0\n  AND m.sending_state IN ('SENDING', 'FAILED')  AND m.media_sending_state IS NULL");
      // The plain message count is passed first, then the media count. The second query requires a
      // null media state and the first a non-null one, so no row is counted in both.
      return new LogoutDialogModel(messageCount, mediaCount);
   }
}
