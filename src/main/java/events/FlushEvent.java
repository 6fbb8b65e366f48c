/*
 * An event whose JSON payload stays empty, since it adds no fields.
 */
package events;

public class FlushEvent extends EventData {
}
