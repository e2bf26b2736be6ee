package com.synotor.pacybitsfut20.managers.billing;

/**
 * In-app purchases. The app has no purchase flow and nothing asks this manager about one, so
 * nothing is ever bought and every product stays unpaid.
 */
public final class BillingManager {
}
