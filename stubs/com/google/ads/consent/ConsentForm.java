// Stand-in for Google's consent form (com.google.ads.consent, not served): the app only declares a field of it.
package com.google.ads.consent;

/**
 * Has no members, unlike Google's ConsentForm.
 */
public class ConsentForm {
}
