package com.obnerex.community.nimbus.location;

public final class R {
    private R() {}
}
