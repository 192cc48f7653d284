package com.bravalia.feature.health.viewmodel

import com.bravalia.feature.user.viewmodel.UserInfoViewModel

/** The step goal is saved through the same profile update as the user's other details. */
class SetStepGoalViewModel : UserInfoViewModel()
