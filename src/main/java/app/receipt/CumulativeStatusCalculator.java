package app.receipt;

import java.util.List;

import app.alerts.Message2;

/**
 * Sums up the receipts that the recipients of one outgoing message sent back into one state.
 */
public class CumulativeStatusCalculator {

    /**
     * A failed, sending or resent message (or its media) keeps that state. Otherwise the furthest
     * stage that any recipient reached decides: "by all" when as many receipts of that stage as
     * recipients came back, "by some" when fewer did, and SENT when none came back.
     */
    public ReadReceiptState calculate(List<ReceiptStage> statuses, Message2.SendingState sendingState,
            Message2.SendingState mediaSendingState, long userCount) {
        for (Message2.SendingState state : new Message2.SendingState[]{sendingState, mediaSendingState}) {
            if (state == Message2.SendingState.FAILED) return ReadReceiptState.FAILED;
            if (state == Message2.SendingState.SENDING) return ReadReceiptState.SENDING;
            if (state == Message2.SendingState.RESENT) return ReadReceiptState.RESENT;
        }
        ReceiptStage[] stages = {ReceiptStage.DELETED, ReceiptStage.ACKNOWLEDGED, ReceiptStage.PLAYED,
                ReceiptStage.DISPLAYED, ReceiptStage.RECEIVED};
        ReadReceiptState[] byAll = {ReadReceiptState.DELETED_BY_ALL, ReadReceiptState.ACKNOWLEDGED_BY_ALL,
                ReadReceiptState.PLAYED_BY_ALL, ReadReceiptState.READ_BY_ALL, ReadReceiptState.DELIVERED_TO_ALL};
        ReadReceiptState[] bySome = {ReadReceiptState.DELETED_BY_SOME, ReadReceiptState.ACKNOWLEDGED_BY_SOME,
                ReadReceiptState.PLAYED_BY_SOME, ReadReceiptState.READ_BY_SOME, ReadReceiptState.DELIVERED_TO_SOME};
        for (int i = 0; i < stages.length; i++) {
            int count = 0;
            for (ReceiptStage status : statuses) {
                if (status == stages[i]) count++;
            }
            if (count > 0) return count >= userCount ? byAll[i] : bySome[i];
        }
        return ReadReceiptState.SENT;
    }
}
