package com.obnerex.community.marketingcloud;

public final class R {
    private R() {}
}
