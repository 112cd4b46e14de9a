package com.obnerex.community.library.common;

public final class R {
    private R() {}
}
