/*
 * Shapes the Facebook-login body that Gson posts and the answer it parses; since every answer
 * field has a default, a field absent from the JSON keeps it.
 */
package com.jalroza.shopdoorawebviewcentrailized.data

data class FacebookUserData(
    val id: String,
    val name: String,
    val emailOrPhone: String,
    val registrationDate: String,
    val userImage: UserImage,
    val cityId: Int
)

data class UserImage(val base64: String, val extension: String)

data class FacebookUserTokenResponse(val token: Token = Token(), val user: User = User()) {
    data class Token(val accessToken: String = "")

    data class User(val id: Int = 0, val cityId: Int = 0, val phoneNo: String = "")
}
