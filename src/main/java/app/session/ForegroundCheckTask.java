/*
 * Runnable that records session time through SessionManager and does nothing while no session is
 * active.
 */
package app.session;

class ForegroundCheckTask implements Runnable{
    final  SessionManager sessionManager;
    ForegroundCheckTask(SessionManager  sessionManager){
        this.sessionManager = sessionManager;
    }
    @Override
    public void run() {

        if (!sessionManager.isActive) return;

        sessionManager.recordSessionTime();
    }
}
