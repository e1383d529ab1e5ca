/*
 * Holds an AddTransferView; the Context argument is not kept as a property.
 */
package app.call.transfer

import android.content.Context

class TransferViewHolder(context: Context, val view: AddTransferView)
