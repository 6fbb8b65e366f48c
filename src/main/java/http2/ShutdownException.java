/*
 * IOException type with no message or fields, told apart only by its class.
 */
package http2;

import java.io.IOException;

public final class ShutdownException extends IOException {
}
