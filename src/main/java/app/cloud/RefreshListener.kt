package app.cloud

/** Told when the server answers that the session is invalid (codes 209, 206). */
fun interface RefreshListener {
    fun onRefresh()
}
