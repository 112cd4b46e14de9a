package com.obnerex.community.msdk;

public final class R {
    private R() {}
}
