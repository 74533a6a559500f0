package app.ui

/** A screen that can show an in-app review prompt among its items. */
interface ReviewPageContract
