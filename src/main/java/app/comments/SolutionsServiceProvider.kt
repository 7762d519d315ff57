/*
 * Creates a SolutionsService from ApiRetrofit.retrofit and serves as a lazy initializer, so the
 * service is built on first access.
 */
package app.comments

import com.ellerio.quan.network.retrofit.ApiRetrofit
import com.ellerio.quan.network.retrofit.service.SolutionsService

/**
 * The lazy of [SolutionsService].
 */
internal object SolutionsServiceProvider : () -> SolutionsService {
    override fun invoke(): SolutionsService = ApiRetrofit.retrofit.create(SolutionsService::class.java)
}
