/*
 * Android binding of the shared string service, adding no members.
 */
package brilenia.bridge;

import mbase.service.StringService;

public class AndroidStringService extends StringService {
}
