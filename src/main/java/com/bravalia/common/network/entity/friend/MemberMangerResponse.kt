/*
 * Groups family members into pending and completed lists from one response.
 */
package com.bravalia.common.network.entity.friend

data class MemberMangerResponse(
    var pendingMember: List<FamilyMemberModel>,
    var completedMember: List<FamilyMemberModel>,
)
