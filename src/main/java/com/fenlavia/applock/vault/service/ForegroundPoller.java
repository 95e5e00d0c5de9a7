package com.fenlavia.applock.vault.service;

/**
 * Looks for the app in front every POLL_INTERVAL ms while the service runs.
 */
class ForegroundPoller implements Runnable {
    final LockService service;

    ForegroundPoller(LockService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.pollForeground();
        // The runnable posts itself again after each poll. It stops only when the service removes
        // it.
        service.handler.postDelayed(this, LockService.POLL_INTERVAL);
    }
}
