package protocol;

/** A reply or a push from the game server: its JSON body and its route. */
public class Reply {
    public String body;
    public String route;
}
