/*
 * Carries the certificate trust decision between the user and TrustCertificatePresenter. onCreate
 * has the application graph inject the presenter, which onStart needs. onStart wires the trust
 * button and asks for the validation errors. The presenter then drives every later change through
 * the CertificateView methods, each of which replaces the dialog's single message text or
 * dismisses it.
 */
package com.syvario.uc.certificate_validation

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.certificate.CertificateModule
import app.certificate.CertificateView
import app.certificate.TrustCertificateArguments
import app.certificate.TrustCertificateMessage
import app.certificate.TrustCertificatePresenter
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication

/**
 * Shows why the server's certificate failed validation and lets the user trust it; the "args"
 * argument holds the TrustCertificateArguments.
 */
class TrustCertificateDialog : DialogFragment(), CertificateView {
    lateinit var presenter: TrustCertificatePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "args" entry, or one of another type, makes this cast throw.
        val arguments = requireArguments().getSerializable("args") as TrustCertificateArguments
        CoreApplication.instance.appComponent.certificateStore(CertificateModule(this, arguments)).inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both buttons start with null listeners; the positive one is rewired in onStart.
        return AlertDialog.Builder(requireContext())
                .setTitle(R.string.certificate_trust_title)
                .setMessage("")
                .setPositiveButton(R.string.certificate_trust_button, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create()
    }

    override fun onStart() {
        super.onStart()
        // Set here, after the dialog is shown, so a click trusts without closing the dialog; it
        // closes once the presenter reports the result.
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { presenter.trustCertificate() }
        presenter.loadValidationErrors()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel also dismisses, so the presenter hears onCancel and then onDismiss.
        presenter.onCancel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        presenter.onDismiss()
    }

    /**
     * The nullable cast makes these view calls do nothing while no dialog exists.
     */
    override fun showError() {
        (dialog as AlertDialog?)?.setMessage(getString(R.string.certificate_trust_error))
    }

    override fun showTrusted() {
        // Dismissing runs onDismiss, so the presenter hears onDismiss after a successful trust
        // too.
        dismiss()
    }

    override fun showFailure() {
        (dialog as AlertDialog?)?.setMessage(getString(R.string.certificate_trust_failure))
    }

    override fun showValidating() {
        (dialog as AlertDialog?)?.setMessage(getString(R.string.certificate_trust_validating))
    }

    override fun showValidationErrors(message: TrustCertificateMessage) {
        (dialog as AlertDialog?)?.setMessage(message.message)
    }

    override fun hideSpinner() {
        (dialog as AlertDialog?)?.setMessage("")
    }

    /**
     * Only the trust button is toggled; cancel stays usable.
     */
    override fun setEnabled(enabled: Boolean) {
        (dialog as AlertDialog?)?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = enabled
    }
}
