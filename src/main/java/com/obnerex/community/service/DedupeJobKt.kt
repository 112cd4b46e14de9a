package com.obnerex.community.service
