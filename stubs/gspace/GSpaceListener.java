package gspace;

/**
 * Stand-in for the in-house mediation SDK's GSpace (OkSpin order) listener. The SDK calls it; the
 * stand-in has no GSpace store, so it never does.
 */
public interface GSpaceListener {
}
