package com.obnerex.community.nimbus;

public final class R {
    private R() {}
}
