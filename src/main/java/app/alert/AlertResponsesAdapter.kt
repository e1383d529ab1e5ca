/*
 * Turns parallel lists of response labels and ids into RecyclerView rows, each a text option whose
 * click listener gets the holder and a per-row AlertMcrViewModel. Assigning the public properties
 * does not redraw any rows, because they are read only when rows are counted and bound.
 */
package app.alert

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvario.uc.R

/**
 * Adapter for the MCR responses in alert
 */
class AlertResponsesAdapter(private val alertDialogPresenter: AlertDialogPresenter2) : RecyclerView.Adapter<AlertResponsesAdapter.ResponseViewHolder>() {
    /**
     * Flag if the responses are enabled
     */

    var responsesEnabled = false

    /**
     * The map of responses
     */
    var responses: Map<String, String> = mapOf()

    /**
     * The options displayed in the widget.
     */
    var responseLabels: List<String> = listOf()

    /**
     * The ids of the responses
     */
    var responseIds: List<String> = listOf()

    /**
     * The count comes from the responses map, yet binding indexes responseLabels and responseIds
     * by position, so both lists must be at least as long as the map.
     */
    override fun getItemCount() = responses.size

    override fun onBindViewHolder(holder: AlertResponsesAdapter.ResponseViewHolder, position: Int) {
        val alertMcrViewModel = AlertMcrViewModel(responseLabels[position], responseIds[position], responsesEnabled)
        holder.alertView.findViewById<TextView>(R.id.response_option).apply {
            text = alertMcrViewModel.responseDisplay
            isEnabled = alertMcrViewModel.enabled
            // Every row shares responsesEnabled, so all rows are dimmed to half opacity together
            // when it is false.
            alpha = if (alertMcrViewModel.enabled) 1f else 0.5f
            setOnClickListener(AlertActionClickListener(holder, alertMcrViewModel))
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResponseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.alert_response_item, parent, false)
        return ResponseViewHolder(view, alertDialogPresenter)
    }

    class ResponseViewHolder(val alertView: View, val alertDialogPresenter: AlertDialogPresenter2) : RecyclerView.ViewHolder(alertView)
}
