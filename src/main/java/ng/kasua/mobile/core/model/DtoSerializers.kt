package ng.kasua.mobile.core.model

import api.dto.OfflineLoginDto
import api.dto.ScopeDto
import api.dto.ShellUserDto
import api.dto.ShellWorkspaceDto
import api.dto.ThemeDto
import api.dto.UserDto

// The DTOs whose serializer the plugin writes from their @SerialName keys, under the names the serializers here use.
val `OfflineLoginDto$$serializer` get() = OfflineLoginDto.serializer()
val `ScopeDto$$serializer` get() = ScopeDto.serializer()
val `ShellUserDto$$serializer` get() = ShellUserDto.serializer()
val `ShellWorkspaceDto$$serializer` get() = ShellWorkspaceDto.serializer()
val `ThemeDto$$serializer` get() = ThemeDto.serializer()
val `UserDto$$serializer` get() = UserDto.serializer()
