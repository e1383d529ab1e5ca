package app.directory3

class ResumingDirectoryFragment : DirectoryFragment() {

    // Loading runs only while the fragment is in the foreground
    override fun onPause() {
        super.onPause()
        // Stops delivery and pending page requests while paused.
        loadSubscription.dispose()
        scrollPaginator?.cancelRequests()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, since onPause dropped the subscription.
        loadDirectory()
    }

}
