package com.obnerex.community.nimbus.calendar;

public final class R {
    private R() {}
}
