package com.obnerex.community.library.compat;

public final class R {
    private R() {}
}
