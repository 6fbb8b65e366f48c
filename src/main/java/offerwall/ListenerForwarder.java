package offerwall;

class ListenerForwarder implements OfferWallListener {
    final OfferWallManager owner;

    ListenerForwarder(OfferWallManager owner) {
        this.owner = owner;
    }

    @Override
    public void onOfferSuccess(String msg) {
        if(owner.listener!=null)
            owner.listener.onOfferSuccess(msg);
    }

    @Override
    public void onOfferFailure(String error) {
        if(owner.listener!=null)
            owner.listener.onOfferFailure(error);
    }
}
