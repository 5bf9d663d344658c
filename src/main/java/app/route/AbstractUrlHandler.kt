package app.route

/**
 * Base of the host handlers that fallback.UrlRouter lists (app.route2.*).
 */
abstract class AbstractUrlHandler : UrlHandler()
