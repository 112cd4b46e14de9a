package com.obnerex.community.library.publisher;

public final class R {
    private R() {}
}
