/*
 * Groups freeze candidates with an overflow fragment; iteration walks only the candidates.
 */
package com.obnerex.community.navigation

import androidx.fragment.app.Fragment

data class FreezeCandidates(
    val candidates: List<FreezeCandidate>,
    val overflow: Fragment
) : Iterable<FreezeCandidate> by candidates
