package com.obnerex.community.marker
